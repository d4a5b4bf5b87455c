package com.zenvotro.util.localization;

/**
 * MissingPropertyException exception is thrown when a localization
 * property is not found for a given string identifier.
 * 
 */

public class MissingPropertyException extends Exception {
  private String propertyId;

  /**
   * Constructs a new Missing localization property exception for some string identifier.
   * @param propertyId string identifier of the localization property
   */
  public MissingPropertyException(String propertyId) {
    // The id is kept as given; it may be null.
    this.propertyId = propertyId;
  }

  /**
   * Returns the string identifier of the missing localization property.
   * @return string identifier of the missing localization property.
   */

  public String getPropertyID() {
    return propertyId;
  }

  public String toString() {
    // The message shows the id in brackets, for example "[dateFmt] property is missing".
    return("[" + propertyId + "] property is missing");
  }
}
