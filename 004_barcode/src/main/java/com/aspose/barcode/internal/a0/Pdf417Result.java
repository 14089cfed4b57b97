package com.aspose.barcode.internal.a0;

import com.aspose.barcode.internal.threshold.Candidate;
import com.aspose.barcode.internal.threshold.Corners;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * One decoded PDF417 symbol. An int macro field of -1 or an empty string means absent, which
 * convertResults uses to tell Macro from plain PDF417.
 */
public class Pdf417Result implements Candidate {
   @Override
   public Corners getSample() {
      return this.region;
   }
   
   public Corners region;
   public String codeText;
   public int macroSegmentIndex;
   public String macroFileName;
   public int macroSegmentCount;
   public String macroFileId;
   public LocalDateTime timestamp;
   public String sender;
   public String addressee;
   public int macroFlags;
   public int errorLevel;
   public boolean compactFlag;
   public boolean modeFlag;
   public boolean compact;
   public boolean reserved1;
   public boolean reserved2;
   public boolean reserved3;

   public Pdf417Result() {
      // Starts null. convertResults and scaleBlocks read its corners, so a detector must set it
      // first.
      this.region = null;
      this.codeText = "";
      this.macroSegmentIndex = -1;
      this.macroFileName = "";
      this.macroSegmentCount = -1;
      this.macroFileId = "";
      // Non-null default, so convertResults can take the date and time parts without a null check.
      this.timestamp = Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime();
      this.sender = "";
      this.addressee = "";
      this.macroFlags = -1;
      this.errorLevel = -1;
      this.compactFlag = false;
      this.modeFlag = false;
      this.compact = false;
      this.reserved1 = false;
      this.reserved2 = false;
      this.reserved3 = false;
   }

}
