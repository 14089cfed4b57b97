/*
 * Carries one detected PDF417 symbol's corners, text, macro fields and flags from detection to
 * convertResults, and exposes the corners to merging through getSample.
 */
package com.aspose.barcode.internal.a0;

import com.aspose.barcode.internal.threshold.Candidate;
import com.aspose.barcode.internal.threshold.Corners;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

public class Pdf417Result implements Candidate {
   @Override
   public Corners getSample() {
      return this.region;
   }
   
   public Corners region;
   public String codeText;
   public int macroSegmentIndex;
   public String macroFileId;
   public int macroSegmentCount;
   public String macroFileName;
   public LocalDateTime timestamp;
   public String sender;
   public String addressee;
   public int macroFileSize;
   public int macroChecksum;
   public boolean macroTerminator;
   public boolean frameDecoded;
   public boolean compact;
   public boolean readerInitialization;
   public boolean linked;
   public boolean gs1Flag;

   /**
    * The defaults mark absent data: -1 for numeric macro fields, empty strings for texts and the
    * UTC epoch for the timestamp. convertResults relies on these when it tests the file id and
    * segment values. region stays null until detection fills it.
    */
   public Pdf417Result() {
      this.region = null;
      this.codeText = "";
      this.macroSegmentIndex = -1;
      this.macroFileId = "";
      this.macroSegmentCount = -1;
      this.macroFileName = "";
      this.timestamp = Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime();
      this.sender = "";
      this.addressee = "";
      this.macroFileSize = -1;
      this.macroChecksum = -1;
      this.macroTerminator = false;
      this.frameDecoded = false;
      this.compact = false;
      this.readerInitialization = false;
      this.linked = false;
      this.gs1Flag = false;
   }

}
