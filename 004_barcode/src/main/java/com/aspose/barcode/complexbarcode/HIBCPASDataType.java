/*
 * Lists the HIBC PAS data type codes as int constants and registers them with EnumBase.
 * HIBCPASCodetext.initFromString turns a record's first letter into a number by subtracting 'A'
 * and accepts it only if that number is registered here. Building codetext uses the same letter
 * mapping but does not check the type against this list, so the registry matters only when
 * parsing.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.internal.core.EnumBase;

/**
 HIBC PAS data type.
 */
public final class HIBCPASDataType extends EnumBase
{
	/**
	 Labeler identification code
	 */
	public static final int LABELER_IDENTIFICATION_CODE = 0;

	/**
	 Service identification
	 */
	public static final int SERVICE_IDENTIFICATION = 1;

	/**
	 Patient identification
	 */
	public static final int PATIENT_IDENTIFICATION = 2;

	/**
	 Specimen identification
	 */
	public static final int SPECIMEN_IDENTIFICATION = 3;

	/**
	 Personnel identification
	 */
	public static final int PERSONNEL_IDENTIFICATION = 4;

	/**
	 Administrable product identification
	 */
	public static final int ADMINISTRABLE_PRODUCT_IDENTIFICATION = 5;

	/**
	 Implantable product information
	 */
	public static final int IMPLANTABLE_PRODUCT_INFORMATION = 6;

	/**
	 Hospital item identification
	 */
	public static final int HOSPITAL_ITEM_IDENTIFICATION = 7;

	/**
	 Medical procedure identification
	 */
	public static final int MEDICAL_PROCEDURE_IDENTIFICATION = 8;

	/**
	 Reimbursement category
	 */
	public static final int REIMBURSEMENT_CATEGORY = 9;

	/**
	 Blood product identification
	 */
	public static final int BLOOD_PRODUCT_IDENTIFICATION = 10;

	/**
	 Demographic data
	 */
	public static final int DEMOGRAPHIC_DATA = 11;

	/**
	 Date /time
	 */
	public static final int DATE_TIME = 12;

	/**
	 Asset identification
	 */
	public static final int ASSET_IDENTIFICATION = 13;

	/**
	 Purchase order number
	 */
	public static final int PURCHASE_ORDER_NUMBER = 14;

	/**
	 Dietary item identification
	 */
	public static final int DIETARY_ITEM_IDENTIFICATION = 15;

	/**
	 Manufacturer serial number
	 */
	public static final int MANUFACTURER_SERIAL_NUMBER = 16;

	/**
	 Library materials identification
	 */
	public static final int LIBRARY_MATERIALS_IDENTIFICATION = 17;

	/**
	 Business control number
	 */
	public static final int BUSINESS_CONTROL_NUMBER = 18;

	/**
	 Episode of care identification
	 */
	public static final int EPISODE_OF_CARE_IDENTIFICATION = 19;

	/**
	 Health industry number
	 */
	public static final int HEALTH_INDUSTRY_NUMBER = 20;

	/**
	 Patient visit id
	 */
	public static final int PATIENT_VISIT_ID = 21;

	/**
	 XML document
	 */
	public static final int XML_DOCUMENT = 22;

	/**
	 User defined
	 */
	public static final int USER_DEFINED = 25;

	/**
	 * The registration runs when the class is initialized; the anonymous subclass adds each
	 * constant from its instance initializer. A constant declared above but left out of this block
	 * would still be rejected when a record is parsed.
	 */
	static
	{
		// Registered under HIBCPASDataType.class with Integer values, the same class object that
		// initFromString passes to isDefined.
		register(new SequentialEnumInfo(HIBCPASDataType.class, Integer.class) {
			{
				// Values 0 to 22 map to letters 'A' through 'W', e.g. PATIENT_IDENTIFICATION (2)
				// is 'C' and XML_DOCUMENT (22) is 'W'.
				addValue("LABELER_IDENTIFICATION_CODE", LABELER_IDENTIFICATION_CODE);
				addValue("SERVICE_IDENTIFICATION", SERVICE_IDENTIFICATION);
				addValue("PATIENT_IDENTIFICATION", PATIENT_IDENTIFICATION);
				addValue("SPECIMEN_IDENTIFICATION", SPECIMEN_IDENTIFICATION);
				addValue("PERSONNEL_IDENTIFICATION", PERSONNEL_IDENTIFICATION);
				addValue("ADMINISTRABLE_PRODUCT_IDENTIFICATION", ADMINISTRABLE_PRODUCT_IDENTIFICATION);
				addValue("IMPLANTABLE_PRODUCT_INFORMATION", IMPLANTABLE_PRODUCT_INFORMATION);
				addValue("HOSPITAL_ITEM_IDENTIFICATION", HOSPITAL_ITEM_IDENTIFICATION);
				addValue("MEDICAL_PROCEDURE_IDENTIFICATION", MEDICAL_PROCEDURE_IDENTIFICATION);
				addValue("REIMBURSEMENT_CATEGORY", REIMBURSEMENT_CATEGORY);
				addValue("BLOOD_PRODUCT_IDENTIFICATION", BLOOD_PRODUCT_IDENTIFICATION);
				addValue("DEMOGRAPHIC_DATA", DEMOGRAPHIC_DATA);
				addValue("DATE_TIME", DATE_TIME);
				addValue("ASSET_IDENTIFICATION", ASSET_IDENTIFICATION);
				addValue("PURCHASE_ORDER_NUMBER", PURCHASE_ORDER_NUMBER);
				addValue("DIETARY_ITEM_IDENTIFICATION", DIETARY_ITEM_IDENTIFICATION);
				addValue("MANUFACTURER_SERIAL_NUMBER", MANUFACTURER_SERIAL_NUMBER);
				addValue("LIBRARY_MATERIALS_IDENTIFICATION", LIBRARY_MATERIALS_IDENTIFICATION);
				addValue("BUSINESS_CONTROL_NUMBER", BUSINESS_CONTROL_NUMBER);
				addValue("EPISODE_OF_CARE_IDENTIFICATION", EPISODE_OF_CARE_IDENTIFICATION);
				addValue("HEALTH_INDUSTRY_NUMBER", HEALTH_INDUSTRY_NUMBER);
				addValue("PATIENT_VISIT_ID", PATIENT_VISIT_ID);
				addValue("XML_DOCUMENT", XML_DOCUMENT);
				// USER_DEFINED is 25, letter 'Z'; 23 and 24 are not registered, so a record
				// starting with 'X' or 'Y' fails to parse.
				addValue("USER_DEFINED", USER_DEFINED);
			}
		});
	}
}
