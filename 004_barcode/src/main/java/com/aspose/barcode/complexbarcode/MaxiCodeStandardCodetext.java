package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.core.Int32Helper;

import java.util.Objects;

/**
 * Contains MaxiCode "Standard" codetext construction parameters.
 */
public class MaxiCodeStandardCodetext extends MaxiCodeCodetext {

  /**
   * Gets message
   */
  public String getMessage() {
    return message;
  }

  public void setMessage(String value) {
    message = value;
  }

  public String message;

  /**
   * Starts at 4, the standard MaxiCode mode. It stays 4 until setMode is called.
   */
  public int mode = 4;


  /**
   * Only 4, 5 and 6 are accepted. Any other value throws and leaves the current mode unchanged.
   */
  public void setMode(int value) {
    switch (value) {
      case 4:
      case 5:
      case 6:
        mode = value;
        break;
      default:
        throw new BarCodeException(
            "Incorrect MaxiCode mode. Standart codetext can be used only for modes 4, 5 or 6.");
    }
  }



  /**
   * Returns MaxiCode encode mode
   */
  @Override
  public int getMode() {
    return mode;
  }

  /**
   * Returns text message stored in object
   */
  @Override
  public String getConstructedCodetext() {
    // Returns the message as stored. No mode or ECI data is added to it.
    return getMessage();
  }

  /**
   * Sets message to keep in object
   *
   * @param constructedCodetext input message
   */
  @Override
  public void initFromString(String constructedCodetext) {
    message = constructedCodetext;
  }

  /**
   * Compares two instances of this class
   *
   * @param obj input object
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }

    if (!(obj instanceof MaxiCodeStandardCodetext)) {
      return false;
    }

    MaxiCodeStandardCodetext test = (MaxiCodeStandardCodetext) obj;
    // Messages are compared with Objects.equals, so two null messages count as equal.
    return this.getMode() == test.getMode() && Objects.equals(this.getMessage(), test.getMessage());
  }

  /**
   * A null message contributes 0, as equals accepts null messages.
   */
  public int getHashCode() {
    return (1266762744 + Int32Helper.identity(this.getMode())) * -1521134295
        + Objects.hashCode(this.getMessage());
  }
}
