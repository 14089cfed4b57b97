package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.SystemException;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.u2.DriveIdColorCodes;

import java.io.OutputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Represent simplified version of USA drive Id.*/
public final class USADriveIdCodetext implements IComplexCodetext
{
	// Constructed Codetext
	/** The header of USA DriveId Codetext. */
	public static final String ANSI_HEADER = "@\n\u001e\rANSI ";

	/** Issuer Identification Number. */
	public String issuerIdentificationNumber;
	/** Version number of the AAMVA DL/ID Card Design Standard. */
	public String aamvaVersionNumber;
	/** 00 - 99, jurisdiction can update the version of the standard*/
	public String jurisdictionVersionNumber;
	/** Total number of subfiles contained in the PDF417 (1 - 99) */
	public int numberOfEntries;

	public USADriveIdCodetext()
	{
		setSubfileDesignator(new ArrayList<SubfileProperties>());
		setMandatoryElements(new MandatoryFields());
		setOptionalElements(new OptionalFields());
		setJurisdictionSpecificSubfile(new USADriveIdJurisdSubfile());
	}

	public final String getIssuerIdentificationNumber()
	{
		return issuerIdentificationNumber;
	}

	public final void setIssuerIdentificationNumber(String value)
	{
		issuerIdentificationNumber = value;
	}

	public final String getAAMVAVersionNumber()
	{
		return aamvaVersionNumber;
	}

	public final void setAAMVAVersionNumber(String value)
	{
		aamvaVersionNumber = value;
	}

	public final String getJurisdictionVersionNumber()
	{
		return jurisdictionVersionNumber;
	}

	public final void setJurisdictionVersionNumber(String value)
	{
		jurisdictionVersionNumber = value;
	}

	public final int getNumberOfEntries()
	{
		return numberOfEntries;
	}

	public final void setNumberOfEntries(int value)
	{
		numberOfEntries = value;
	}

	public List<SubfileProperties> subfileDesignators;

	/**
	 * List of properties of each subfile. Equal to number of entries.
	 */
	public final List<SubfileProperties> getSubfileDesignator()
	{
		return subfileDesignators;
	}

	public final void setSubfileDesignator(List<SubfileProperties> value)
	{
		subfileDesignators = value;
	}

	public MandatoryFields mandatoryElements;

	/**
	 * Mandatory Data Element Keys in the DL/ID Subfile
	 * DAQ - Customer Identifier
	 * DCS - Family Name
	 * DAC - First Name
	 * DBA - Document Expiration Date
	 * DBB - Date of Birth
	 * DBC - Physical Description - Sex
	 * DAY - Physical Description - Eye Color
	 * DAU - Physical Description - Height
	 * DAG - Address - Street 1
	 * DAI - Address - City
	 * DAJ - Address - Jurisdiction Code
	 * DAK - Address - Postal Code
	 * DCF - Document Discriminator
	 * DCG - Country Identification
	 * DDE - Family Name Truncation
	 * DDF - First Name Truncation
	 * DDG - Middle Name Truncation
	 */
	public final MandatoryFields getMandatoryElements()
	{
		return mandatoryElements;
	}

	public final void setMandatoryElements(MandatoryFields value)
	{
		mandatoryElements = value;
	}

	public OptionalFields optionalElements;

	/**
	 * Optional Data Element Keys in the DL/ID Subfile
	 * DAH - Address - Street 2
	 * DAZ - Hair Color
	 * DCI - Place of birth
	 * DCJ - Audit Information
	 * DCK - Inventory Control Number
	 * DBN - Alias / AKA Family Name
	 * DBG - Alias / AKA Given Name
	 * DBS - Alias / AKA Suffix Name
	 * DCU - Name Suffix
	 * DCE - Physical Description - Weight Range
	 * DCL - Race / ethnicity
	 * DCM - Standard Vehicle Classification
	 * DCN - Standard Endorsement Code
	 * DCO - Standard Restriction Code
	 * DCP - Vehicle Classification
	 * DCQ - Endorsement Code
	 * DCR - Restriction Code
	 * DDA - Compliance Type
	 * DDB - Card Revision Date
	 * DDC - HAZMAT Endorsement Expiration Date
	 * DDD - Limited Duration Document Indicator
	 * DAW - Weight (pounds)
	 * DAX - Weight (kilograms)
	 * DDH - Under 18 Until
	 * DDI - Under 19 Until
	 * DDJ - Under 21 Until
	 * DDK - Organ Donor Indicator
	 * DDL - Veteran Indicator
	 */
	public final OptionalFields getOptionalElements()
	{
		return optionalElements;
	}

	public final void setOptionalElements(OptionalFields value)
	{
		optionalElements = value;
	}

	public USADriveIdJurisdSubfile jurisdictionSpecificSubfile;

	public final USADriveIdJurisdSubfile getJurisdictionSpecificSubfile()
	{
		return jurisdictionSpecificSubfile;
	}

	public final void setJurisdictionSpecificSubfile(USADriveIdJurisdSubfile value)
	{
		jurisdictionSpecificSubfile = value;
	}

	/**
	 * Get constructed codetext for this data
	 * @return Constructed DocumentCodetext
	 */
	@Override
	public final String getConstructedCodetext()
	{
		// Layout: header, the issuer, version and jurisdiction-version fields, a two-digit entry
		// count, one designator per subfile (type, four-digit offset, four-digit length), then all
		// subfile bodies in list order.
		StringBuilder codetext = new StringBuilder();
		codetext.append(ANSI_HEADER);
		codetext.append(getIssuerIdentificationNumber()); // Issuer Identification Number
		codetext.append(getAAMVAVersionNumber()); // AAMVA Version Number
		codetext.append(getJurisdictionVersionNumber()); // Jurisdiction Version Number
		// The stored count is always overwritten with the list size, so a value set earlier by the
		// caller never reaches the output.
		setNumberOfEntries(getSubfileDesignator().size()); // Number of Entries
		codetext.append(Int32Helper.format(getNumberOfEntries(), "D2"));
		// offset to the first subfile: past the header and one 10-character designator per subfile
		int offset = codetext.length() + getSubfileDesignator().size() * 10;

		// String with actual data in the end
		StringBuilder subfilesCodetext = new StringBuilder();

		// Each body is built before its designator is written, because the designator needs that
		// body's length. Example: two subfiles start at 41 (21 header characters and two
		// designators), so bodies of 100 and 50 characters get offsets 41 and 141.
		for (int i = 0; i < getSubfileDesignator().size(); i++)
		{
			SubfileProperties currDescription = getSubfileDesignator().get(i);
			String currSubfileCodetext = getSubfileCodetext(currDescription);
			// The list's SubfileProperties are updated in place, so after this call they hold the
			// offsets and lengths that were written.
			currDescription.setOffset(offset);
			currDescription.setLength(currSubfileCodetext.length());

			// calculate offset to next subfile
			offset += currSubfileCodetext.length();

			codetext.append(currDescription.getType()); // Subfile Type
			codetext.append(Int32Helper.format(currDescription.getOffset(), "D4"));
			codetext.append(Int32Helper.format(currDescription.getLength(), "D4"));

			subfilesCodetext.append(currSubfileCodetext);

		}
		// All bodies are appended only after every designator, so the designator block stays
		// contiguous.
		codetext.append((Object) subfilesCodetext);
		return codetext.toString();
	}

	/**
	 * Get codetext of the First subfile.
	 * If there are no subfiles, returns empty string.
	 */
	public final String getFirstSubfileCodetext()
	{
		if (getSubfileDesignator().size() > 0)
		{
			return getSubfileCodetext(getSubfileDesignator().get(0));
		}
		else
		{
			return StringHelper.EMPTY;
		}
	}

	/**
	 * <p>Populate object using parsed DocumentCodetext string</p>
	 *
	 * @param codetext Code text string
	 */
	@Override
	public final void initFromString(String codetext)
	{
		// Reset all previous data
		setSubfileDesignator(new ArrayList<SubfileProperties>());
		setMandatoryElements(new MandatoryFields());
		setOptionalElements(new OptionalFields());
		setJurisdictionSpecificSubfile(new USADriveIdJurisdSubfile());

		// Pull out header
		int headerEndIndex;
		if ((headerEndIndex = StringHelper.indexOf(codetext, "ANSI ")) != -1)
		{
			// Skip past "ANSI " itself. Any text before the header is dropped along with it.
			headerEndIndex += 5;
		}
		else
		{
			throw new ArgumentException("ANSI header of US ID not found");
		}
		codetext = StringHelper.substring(codetext, headerEndIndex);

		// Lines are split on any CR/LF combination. The header fields, designators and first
		// subfile all sit on the first line, data[0].
		String[] data = StringHelper.split(codetext, new String[] {"\r\n", "\n\r", "\r", "\n"}, 1);
		int startIndex = 0;
		// Fixed-width header: 6 issuer characters, 2 for the AAMVA version, 2 for the jurisdiction
		// version, then 2 for the entry count (12 characters in all).
		setIssuerIdentificationNumber(StringHelper.substring(data[0], startIndex, 6));
		startIndex += 6;
		setAAMVAVersionNumber(StringHelper.substring(data[0], startIndex, 2));
		startIndex += 2;
		setJurisdictionVersionNumber(StringHelper.substring(data[0], startIndex, 2));
		startIndex += 2;

		// Number of entries
		String numberOfEntriesStr = StringHelper.substring(data[0], startIndex, 2);
		try
		{
			setNumberOfEntries(Int32Helper.parse(numberOfEntriesStr));
		}
		catch (Throwable ex)
		{
			// A bad count is rethrown as SystemException, with the original exception kept as its
			// cause.
			SystemException wrapped = new SystemException(ex.getMessage(), ex);
			com.aspose.barcode.internal.logging.Logger.debug("Wrong number of entries value");
			throw wrapped;
		}
		startIndex += 2;

		// Parse subfile designators
		for (int i = 0; i < getNumberOfEntries(); i++)
		{
			SubfileProperties currDescription = new SubfileProperties();
			currDescription.setType(StringHelper.substring(data[0], startIndex, 2)); // Type
			startIndex += 2;
			// Offset
			currDescription.setOffset(Int32Helper.parse((StringHelper.substring(data[0], startIndex, 4))));
			startIndex += 4;
			// Length
			StringHelper.substring(data[0], startIndex, 4);
			currDescription.setLength(Int32Helper.parse(StringHelper.substring(data[0], startIndex, 4)));
			startIndex += 4;
			getSubfileDesignator().add(currDescription);
		}
		// Remove all useless data before first subfile
		data[0] = StringHelper.substring(data[0], startIndex);
		// Parse subfiles
		int currentSubfile = 0;
		String currentSubfileDesignator = getNumberOfEntries() > 0 ? getSubfileDesignator().get(currentSubfile).getType() : null;
		boolean allSubfilesHaveBeenParsed = getNumberOfEntries() == 0;
		// Subfiles are found by matching each line's first two characters against the next
		// expected type, in designator order. The type is stripped so the rest of the line parses
		// as an ordinary element. Every line is then parsed into the same field set, whichever
		// subfile it came from.
		for (int i = 0; i < data.length; i++)
		{
			if (!allSubfilesHaveBeenParsed)
			{
				if (StringHelper.isEqual(StringHelper.substring(data[i], 0, 2), currentSubfileDesignator)) // check subfile type
				{
					data[i] = StringHelper.substring(data[i], 2); // remove subfile designator;
					currentSubfile++;
					// can be false if there were any mistakes in document codetext
					if (currentSubfile >= getNumberOfEntries())
					{
						allSubfilesHaveBeenParsed = true;
					}
					else
					{
						currentSubfileDesignator = getSubfileDesignator().get(currentSubfile).getType();
					}
				}

			}
			parseDataElement(data[i]);
		}
	}

	/**
	 * Gets Barcode type that corresponds to this codetext
	 *
	 * @return Barcode type that corresponds to this codetext
	 */
	@Override
	public final BaseEncodeType getBarcodeType()
	{
		return EncodeTypes.PDF_417;
	}

	public final void saveToXml(OutputStream stream)
	{
		USADriveIdCodetextSerializer.serialize(this, StreamBase.fromOutputStream(stream));
	}

	/**
	 * Parses one "IDvalue" line: the first 3 characters are the element id and the rest is the
	 * value. Lines shorter than 3 characters are ignored.
	 */
	public final void parseDataElement(String dataElement)
	{
		if (dataElement.length() >= 3)
		{
			String eIdentifier = StringHelper.substring(dataElement, 0, 3);
			String eData = StringHelper.substring(dataElement, 3);
			com.aspose.barcode.internal.runtime.NoOpHelper.run();
			// Ids not listed below go to the jurisdiction-specific subfile through addOrReplace,
			// so a repeated id keeps a single entry.
			switch (eIdentifier)
			{
				// ------------- MANDATORY FIELDS ----------------------
				case "DCA":
					getMandatoryElements().setVehicleClass(eData);
					break;
				case "DCB":
					getMandatoryElements().setRestrictionCodes(eData);
					break;
				case "DCD":
					getMandatoryElements().setEndorsementCodes(eData);
					break;
				case "DAQ":
					getMandatoryElements().setCustomerIDNumber(eData);
					break;
				case "DCS":
					getMandatoryElements().setFamilyName(eData);
					break;
				case "DAC":
					getMandatoryElements().setFirstName(eData);
					break;
				case "DAD":
					getMandatoryElements().setMiddleName(eData);
					break;
				case "DBD":
					// Dates are tried as yyyyMMdd first, then as MMddyyyy, because the writer uses
					// either order depending on country. If both fail, the value is dropped and
					// the field keeps its previous value.
					try
					{
						LocalDate issueDate = LocalDate.parse(eData, DateTimeFormatter.ofPattern("yyyyMMdd"));
						getMandatoryElements().setIssueDate(issueDate);
					}
					catch (DateTimeParseException ex)
					{
						try
						{
							LocalDate issueDate = LocalDate.parse(eData, DateTimeFormatter.ofPattern("MMddyyyy"));
							getMandatoryElements().setIssueDate(issueDate);
						}
						catch (DateTimeParseException ex1)
						{
							// ignore wrong data
						}
					}
					break;
				case "DBA":
					try
					{
						LocalDate expirationDate = LocalDate.parse(eData, DateTimeFormatter.ofPattern("yyyyMMdd"));
						getMandatoryElements().setExpirationDate(expirationDate);
					}
					catch (DateTimeParseException ex)
					{
						try
						{
							LocalDate expirationDate = LocalDate.parse(eData, DateTimeFormatter.ofPattern("MMddyyyy"));
							getMandatoryElements().setExpirationDate(expirationDate);
						}
						catch (DateTimeParseException ex1)
						{
							// ignore wrong data
						}
					}

					break;
				case "DBB":
					try
					{
						LocalDate dateOfBirth = LocalDate.parse(eData, DateTimeFormatter.ofPattern("yyyyMMdd"));
						getMandatoryElements().setDateOfBirth(dateOfBirth);
					}
					catch (DateTimeParseException ex)
					{
						try
						{
							LocalDate dateOfBirth = LocalDate.parse(eData, DateTimeFormatter.ofPattern("MMddyyyy"));
							getMandatoryElements().setDateOfBirth(dateOfBirth);
						}
						catch (DateTimeParseException ex1)
						{
							// ignore wrong data
						}
					}
					break;
				case "DBC":
					// This is the inverse of the writer's mapping. Any other code, including
					// "NONE", becomes NONE.
					if ("1".equals(eData))
					{
						getMandatoryElements().setSex(USADriveIdSex.MALE);
					}
					else if ("2".equals(eData))
					{
						getMandatoryElements().setSex(USADriveIdSex.FEMALE);
					}
					else if ("9".equals(eData))
					{
						getMandatoryElements().setSex(USADriveIdSex.NOT_SPECIFIED);
					}
					else
					{
						getMandatoryElements().setSex(USADriveIdSex.NONE);
					}
					break;
				case "DAY":
					USADriveIdEyeColor eyeColor = DriveIdColorCodes.eyeColorFromCode(eData);
					getMandatoryElements().setEyeColor(eyeColor);
					break;
				case "DAU":
					getMandatoryElements().setHeight(eData);
					break;
				case "DAG":
					getMandatoryElements().setAddressStreet1(eData);
					break;
				case "DAI":
					getMandatoryElements().setAddressCity(eData);
					break;
				case "DAJ":
					getMandatoryElements().setAddressState(eData);
					break;
				case "DAK":
					getMandatoryElements().setAddressPostalCode(eData);
					break;
				case "DCF":
					getMandatoryElements().setDocumentDiscriminator(eData);
					break;
				case "DCG":
					// Only "USA" and "CAN" are recognised. Anything else becomes NONE, which the
					// writer treats as a non-Canadian country when choosing date order.
					if ("USA".equals(eData))
					{
						getMandatoryElements().setCountryIdentification(USADriveIdCountry.US);
					}
					else if ("CAN".equals(eData))
					{
						getMandatoryElements().setCountryIdentification(USADriveIdCountry.CANADA);
					}
					else
					{
						getMandatoryElements().setCountryIdentification(USADriveIdCountry.NONE);
					}
					break;
				case "DDE":
					getMandatoryElements().setFamilyNameTruncation(eData);
					break;
				case "DDF":
					getMandatoryElements().setFirstNameTruncation(eData);
					break;
				case "DDG":
					getMandatoryElements().setMiddleNameTruncation(eData);
					break;
				// ------------- OPTIONAL FIELDS ----------------------
				case "DAH":
					getOptionalElements().setAddressStreet2(eData);
					break;
				case "DAZ":
					USADriveIdHairColor hairColor = DriveIdColorCodes.hairColorFromCode(eData);
					getOptionalElements().setHairColor(hairColor);
					break;
				case "DCI":
					getOptionalElements().setPlaceOfBirth(eData);
					break;
				case "DCJ":
					getOptionalElements().setAuditInformation(eData);
					break;
				case "DCK":
					getOptionalElements().setInventoryControlNumber(eData);
					break;
				case "DBN":
					getOptionalElements().setAliasAKAFamilyName(eData);
					break;
				case "DBG":
					getOptionalElements().setAliasAKAGivenName(eData);
					break;
				case "DBS":
					getOptionalElements().setAliasAKASuffixName(eData);
					break;
				case "DCU":
					getOptionalElements().setNameSuffix(eData);
					break;
				case "DCE":
					getOptionalElements().setWeightRange(eData);
					break;
				case "DCL":
					getOptionalElements().setRaceEthnicity(eData);
					break;
				case "DCM":
					getOptionalElements().setStandardVehClassification(eData);
					break;
				case "DCN":
					getOptionalElements().setStandardEndorsementCode(eData);
					break;
				case "DCO":
					getOptionalElements().setStandardRestrictionCode(eData);
					break;
				case "DCP":
					getOptionalElements().setVehClassDescription(eData);
					break;
				case "DCQ":
					getOptionalElements().setEndorsementCodeDescription(eData);
					break;
				case "DCR":
					getOptionalElements().setRestrictionCodeDescription(eData);
					break;
				case "DDA":
					getOptionalElements().setComplianceType(eData);
					break;
				case "DDB":
					try
					{
						LocalDate cardRevisionDate = LocalDate.parse(eData, DateTimeFormatter.ofPattern("yyyyMMdd"));
						getOptionalElements().setCardRevisionDate(cardRevisionDate);
					}
					catch (DateTimeParseException ex)
					{
						try
						{
							LocalDate cardRevisionDate = LocalDate.parse(eData, DateTimeFormatter.ofPattern("MMddyyyy"));
							getOptionalElements().setCardRevisionDate(cardRevisionDate);
						}
						catch (DateTimeParseException ex1)
						{
							// ignore wrong data
						}
					}
					break;
				case "DDC":
					try
					{
						LocalDate hAZMATEndorsementExpDate = LocalDate.parse(eData, DateTimeFormatter.ofPattern("yyyyMMdd"));
						getOptionalElements().setHAZMATEndorsementExpDate(hAZMATEndorsementExpDate);
					}
					catch (DateTimeParseException ex)
					{
						// As with the other dates, a value that fits neither pattern is ignored.
						try
						{
							LocalDate hAZMATEndorsementExpDate = LocalDate.parse(eData, DateTimeFormatter.ofPattern("MMddyyyy"));
							getOptionalElements().setHAZMATEndorsementExpDate(hAZMATEndorsementExpDate);
						}
						catch (DateTimeParseException ex1)
						{
							// ignore wrong data
						}
					}
					break;
				case "DDD":
					getOptionalElements().setLimitedDurationDocIndicator(eData);
					break;
				case "DAW":
				{
					// A value that parses to 0 is left unset. This matches the writer, which omits
					// DAW and DAX when they are 0.
					int[] value = new int[] {0};
					Int32Helper.tryParse(eData, value);
					if (value[0] != 0)
					{
						getOptionalElements().setWeightPounds(value[0]);
					}
				}
				break;
				case "DAX":
				{
					int[] value = new int[] {0};
					Int32Helper.tryParse(eData, value);
					if (value[0] != 0)
					{
						getOptionalElements().setWeightKilograms(value[0]);
					}
				}
				break;
				case "DDH":
					try
					{
						// Here MMddyyyy is tried first, and a value that fits neither pattern
						// is ignored.
						LocalDate under18Until = LocalDate.parse(eData, DateTimeFormatter.ofPattern("MMddyyyy"));
						getOptionalElements().setUnder18Until(under18Until);
					}
					catch (DateTimeParseException ex)
					{
						try
						{
							LocalDate under18Until = LocalDate.parse(eData, DateTimeFormatter.ofPattern("yyyyMMdd"));
							getOptionalElements().setUnder18Until(under18Until);
						}
						catch (DateTimeParseException ex1)
						{
							// ignore wrong data
						}
					}
					break;
				case "DDI":
					try
					{
						LocalDate under19Until = LocalDate.parse(eData, DateTimeFormatter.ofPattern("yyyyMMdd"));
						getOptionalElements().setUnder19Until(under19Until);
					}
					catch (DateTimeParseException ex)
					{
						try
						{
							LocalDate under19Until = LocalDate.parse(eData, DateTimeFormatter.ofPattern("MMddyyyy"));
							getOptionalElements().setUnder19Until(under19Until);
						}
						catch (DateTimeParseException ex1)
						{
							// ignore wrong data
						}
					}
					break;
				case "DDJ":
					try
					{
						LocalDate under21Until = LocalDate.parse(eData, DateTimeFormatter.ofPattern("yyyyMMdd"));
						getOptionalElements().setUnder21Until(under21Until);
					}
					catch (DateTimeParseException ex)
					{
						try
						{
							LocalDate under21Until = LocalDate.parse(eData, DateTimeFormatter.ofPattern("MMddyyyy"));
							getOptionalElements().setUnder21Until(under21Until);
						}
						catch (DateTimeParseException ex1)
						{
							// ignore wrong data
						}
					}
					break;
				case "DDK":
					getOptionalElements().setOrganDonorIndicator(eData);
					break;
				case "DDL":
					getOptionalElements().setVeteranIndicator(eData);
					break;
				// ------------ JURISDICTION SPECIFIC ELEMENTS ---------------
				default:
					getJurisdictionSpecificSubfile().addOrReplace(eIdentifier, eData);
					break;
			}
		}
	}

	/**
	 * Builds the body of one subfile: its type, then "IDvalue" elements separated by '\n', with a
	 * single '\r' at the end. DL and ID both get the same standard elements, and every other type
	 * gets the jurisdiction-specific elements.
	 */
	public final String getSubfileCodetext(SubfileProperties subfileDesignator)
	{
		StringBuilder codetext = new StringBuilder();
		
		codetext.append(subfileDesignator.getType());
		if ("DL".equals(subfileDesignator.getType()) || "ID".equals(subfileDesignator.getType()))
		{
			// Mandatory fields

			if (getMandatoryElements().getCustomerIDNumber() != null)
			{
				String id = getMandatoryElements().getCustomerIDNumber();
				codetext.append(StringHelper.concat(new String[] {"DAQ", id, "\n"}));
			}
			else
			{
				codetext.append(StringHelper.concat(new String[] {"DAQ", "NONE", "\n"}));
			}

			if (getMandatoryElements().getVehicleClass() != null)
			{
				String vehicleClass = getMandatoryElements().getVehicleClass();
				codetext.append(StringHelper.concat(new String[] {"DCA", vehicleClass, "\n"}));
			}
			else
			{
				codetext.append(StringHelper.concat(new String[] {"DCA", "NONE", "\n"}));
			}

			if (getMandatoryElements().getRestrictionCodes() != null)
			{
				String restrictionCodes = getMandatoryElements().getRestrictionCodes();
				codetext.append(StringHelper.concat(new String[] {"DCB", restrictionCodes, "\n"}));
			}
			else
			{
				codetext.append(StringHelper.concat(new String[] {"DCB", "NONE", "\n"}));
			}

			if (getMandatoryElements().getEndorsementCodes() != null)
			{
				String endorsementCodes = getMandatoryElements().getEndorsementCodes();
				codetext.append(StringHelper.concat(new String[] {"DCD", endorsementCodes, "\n"}));
			}
			else
			{
				codetext.append(StringHelper.concat(new String[] {"DCD", "NONE", "\n"}));
			}

			// DateTime.MIN_VALUE converted to a date serves as the "no date" sentinel for every date
			// field below. This relies on the constructors setting every date to DateTime.MIN_VALUE.
			DateTime expirationDate = DateTime.MIN_VALUE;
			if (!getMandatoryElements().getExpirationDate().equals(expirationDate.toLocalDate()))
			{
				// Canada gets yyyyMMdd and everything else, including NONE, gets MMddyyyy. The
				// parser accepts both orders.
				if (getMandatoryElements().getCountryIdentification() != USADriveIdCountry.CANADA)
				{
					String expirationDateStr = getMandatoryElements().getExpirationDate().format(DateTimeFormatter.ofPattern("MMddyyyy"));
					codetext.append(StringHelper.concat(new String[] {"DBA", expirationDateStr, "\n"}));
				}
				else
				{
					String expirationDateStr = getMandatoryElements().getExpirationDate().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
					codetext.append(StringHelper.concat(new String[] {"DBA", expirationDateStr, "\n"}));
				}
			}
			else
			{
				// NO DATE
				codetext.append(StringHelper.concat(new String[] {"DBA", "NONE", "\n"}));
			}


			if (getMandatoryElements().getFamilyName() != null)
			{
				String familyName = getMandatoryElements().getFamilyName();
				codetext.append(StringHelper.concat(new String[] {"DCS", familyName, "\n"}));
			}
			else
			{
				codetext.append(StringHelper.concat(new String[] {"DCS", "NONE", "\n"}));
			}

			if (getMandatoryElements().getFirstName() != null)
			{
				String firstName = getMandatoryElements().getFirstName();
				codetext.append(StringHelper.concat(new String[] {"DAC", firstName, "\n"}));
			}
			else
			{
				codetext.append(StringHelper.concat(new String[] {"DAC", "NONE", "\n"}));
			}

			if (getMandatoryElements().getMiddleName() != null)
			{
				String middleName = getMandatoryElements().getMiddleName();
				codetext.append(StringHelper.concat(new String[] {"DAD", middleName, "\n"}));
			}
			else
			{
				codetext.append(StringHelper.concat(new String[] {"DAD", "NONE", "\n"}));
			}

			if (!getMandatoryElements().getIssueDate().equals(expirationDate.toLocalDate()))
			{

				if (getMandatoryElements().getCountryIdentification() != USADriveIdCountry.CANADA)
				{
					String issueDateStr = getMandatoryElements().getIssueDate().format(DateTimeFormatter.ofPattern("MMddyyyy"));
					codetext.append(StringHelper.concat(new String[] {"DBD", issueDateStr, "\n"}));
				}
				else
				{
					String issueDateStr = getMandatoryElements().getIssueDate().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
					codetext.append(StringHelper.concat(new String[] {"DBD", issueDateStr, "\n"}));
				}
			}
			else
			{
				// NO DATE
				codetext.append(StringHelper.concat(new String[] {"DBD", "NONE", "\n"}));
			}

			if (!getMandatoryElements().getDateOfBirth().equals(expirationDate.toLocalDate()))
			{
				if (getMandatoryElements().getCountryIdentification() != USADriveIdCountry.CANADA)
				{
					String dateOfBirthStr = getMandatoryElements().getDateOfBirth().format(DateTimeFormatter.ofPattern("MMddyyyy"));
					codetext.append(StringHelper.concat(new String[] {"DBB", dateOfBirthStr, "\n"}));
				}
				else
				{
					String dateOfBirthStr = getMandatoryElements().getDateOfBirth().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
					codetext.append(StringHelper.concat(new String[] {"DBB", dateOfBirthStr, "\n"}));
				}
			}
			else
			{
				// NO DATE
				codetext.append(StringHelper.concat(new String[] {"DBB", "NONE", "\n"}));
			}

			switch (getMandatoryElements().getSex())
			{

				case MALE:
					codetext.append(StringHelper.concat(new String[] {"DBC", "1", "\n"}));
					break;
				case FEMALE:
					codetext.append(StringHelper.concat(new String[] {"DBC", "2", "\n"}));
					break;
				case NOT_SPECIFIED:
					codetext.append(StringHelper.concat(new String[] {"DBC", "9", "\n"}));
					break;
				default:
					codetext.append(StringHelper.concat(new String[] {"DBC", "NONE", "\n"}));
			}

			// Eye colour is always written, since the enum value is turned into a code by DriveIdColorCodes.toCode.
			String eyeColor = DriveIdColorCodes.toCode(getMandatoryElements().getEyeColor());
			codetext.append(StringHelper.concat(new String[] {"DAY", eyeColor, "\n"}));

			if (getMandatoryElements().getHeight() != null)
			{
				String height = getMandatoryElements().getHeight();
				codetext.append(StringHelper.concat(new String[] {"DAU", height, "\n"}));
			}
			else
			{
				codetext.append(StringHelper.concat(new String[] {"DAU", "NONE", "\n"}));
			}

			if (getMandatoryElements().getAddressStreet1() != null)
			{
				String addressStreet1 = getMandatoryElements().getAddressStreet1();
				codetext.append(StringHelper.concat(new String[] {"DAG", addressStreet1, "\n"}));
			}
			else
			{
				codetext.append(StringHelper.concat(new String[] {"DAG", "NONE", "\n"}));
			}

			if (getMandatoryElements().getAddressCity() != null)
			{
				String addressCity = getMandatoryElements().getAddressCity();
				codetext.append(StringHelper.concat(new String[] {"DAI", addressCity, "\n"}));
			}
			else
			{
				codetext.append(StringHelper.concat(new String[] {"DAI", "NONE", "\n"}));
			}

			if (getMandatoryElements().getAddressState() != null)
			{
				String addressState = getMandatoryElements().getAddressState();
				codetext.append(StringHelper.concat(new String[] {"DAJ", addressState, "\n"}));
			}
			else
			{
				codetext.append(StringHelper.concat(new String[] {"DAJ", "NONE", "\n"}));
			}

			if (getMandatoryElements().getAddressPostalCode() != null)
			{
				String addressPostalCode = getMandatoryElements().getAddressPostalCode();
				codetext.append(StringHelper.concat(new String[] {"DAK", addressPostalCode, "\n"}));
			}
			else
			{
				codetext.append(StringHelper.concat(new String[] {"DAK", "NONE", "\n"}));
			}

			if (getMandatoryElements().getDocumentDiscriminator() != null)
			{
				String documentDiscriminator = getMandatoryElements().getDocumentDiscriminator();
				codetext.append(StringHelper.concat(new String[] {"DCF", documentDiscriminator, "\n"}));
			}
			else
			{
				codetext.append(StringHelper.concat(new String[] {"DCF", "NONE", "\n"}));
			}

			switch (getMandatoryElements().getCountryIdentification())
			{

				case US:
					codetext.append(StringHelper.concat(new String[] {"DCG", "USA", "\n"}));
					break;
				case CANADA:
					codetext.append(StringHelper.concat(new String[] {"DCG", "CAN", "\n"}));
					break;
				default:
					codetext.append(StringHelper.concat(new String[] {"DCG", "NONE", "\n"}));
					break;
			}

			if (getMandatoryElements().getFamilyNameTruncation() != null)
			{
				String familyNameTruncation = getMandatoryElements().getFamilyNameTruncation();
				codetext.append(StringHelper.concat(new String[] {"DDE", familyNameTruncation, "\n"}));
			}
			else
			{
				codetext.append(StringHelper.concat(new String[] {"DDE", "NONE", "\n"}));
			}

			if (getMandatoryElements().getFirstNameTruncation() != null)
			{
				String firstNameTruncation = getMandatoryElements().getFirstNameTruncation();
				codetext.append(StringHelper.concat(new String[] {"DDF", firstNameTruncation, "\n"}));
			}
			else
			{
				codetext.append(StringHelper.concat(new String[] {"DDF", "NONE", "\n"}));
			}

			if (getMandatoryElements().getMiddleNameTruncation() != null)
			{
				String middleNameTruncation = getMandatoryElements().getMiddleNameTruncation();
				codetext.append(StringHelper.concat(new String[] {"DDG", middleNameTruncation, "\n"}));
			}
			else
			{
				codetext.append(StringHelper.concat(new String[] {"DDG", "NONE", "\n"}));
			}

			// OPTIONAL FIELDS

			if (getOptionalElements().getAddressStreet2() != null)
			{
				String addressStreet2 = getOptionalElements().getAddressStreet2();
				codetext.append(StringHelper.concat(new String[] {"DAH", addressStreet2, "\n"}));
			}

			// NO_INFO is the field's default and means "not present", so no DAZ element is written
			// for it.
			if (getOptionalElements().getHairColor() != USADriveIdHairColor.NO_INFO)
			{
				String hairColorStr = DriveIdColorCodes.toCode(getOptionalElements().getHairColor());
				codetext.append(StringHelper.concat(new String[] {"DAZ", hairColorStr, "\n"}));
			}

			if (getOptionalElements().getPlaceOfBirth() != null)
			{
				String placeOfBirth = getOptionalElements().getPlaceOfBirth();
				codetext.append(StringHelper.concat(new String[] {"DCI", placeOfBirth, "\n"}));
			}

			if (getOptionalElements().getAuditInformation() != null)
			{
				String auditInformation = getOptionalElements().getAuditInformation();
				codetext.append(StringHelper.concat(new String[] {"DCJ", auditInformation, "\n"}));
			}

			if (getOptionalElements().getInventoryControlNumber() != null)
			{
				String inventoryControlNumber = getOptionalElements().getInventoryControlNumber();
				codetext.append(StringHelper.concat(new String[] {"DCK", inventoryControlNumber, "\n"}));
			}

			if (getOptionalElements().getAliasAKAFamilyName() != null)
			{
				String aliasAKAFamilyName = getOptionalElements().getAliasAKAFamilyName();
				codetext.append(StringHelper.concat(new String[] {"DBN", aliasAKAFamilyName, "\n"}));
			}

			if (getOptionalElements().getAliasAKAGivenName() != null)
			{
				String aliasAKAGivenName = getOptionalElements().getAliasAKAGivenName();
				codetext.append(StringHelper.concat(new String[] {"DBG", aliasAKAGivenName, "\n"}));
			}

			if (getOptionalElements().getAliasAKASuffixName() != null)
			{
				String aliasAKASuffixName = getOptionalElements().getAliasAKASuffixName();
				codetext.append(StringHelper.concat(new String[] {"DBS", aliasAKASuffixName, "\n"}));
			}

			if (getOptionalElements().getNameSuffix() != null)
			{
				String nameSuffix = getOptionalElements().getNameSuffix();
				codetext.append(StringHelper.concat(new String[] {"DCU", nameSuffix, "\n"}));
			}

			if (getOptionalElements().getWeightRange() != null)
			{
				String weightRange = getOptionalElements().getWeightRange();
				codetext.append(StringHelper.concat(new String[] {"DCE", weightRange, "\n"}));
			}

			if (getOptionalElements().getRaceEthnicity() != null)
			{
				String raceEthnicity = getOptionalElements().getRaceEthnicity();
				codetext.append(StringHelper.concat(new String[] {"DCL", raceEthnicity, "\n"}));
			}

			if (getOptionalElements().getStandardVehClassification() != null)
			{
				String standardVehClassification = getOptionalElements().getStandardVehClassification();
				codetext.append(StringHelper.concat(new String[] {"DCM", standardVehClassification, "\n"}));
			}

			if (getOptionalElements().getStandardEndorsementCode() != null)
			{
				String standardEndorsementCode = getOptionalElements().getStandardEndorsementCode();
				codetext.append(StringHelper.concat(new String[] {"DCN", standardEndorsementCode, "\n"}));
			}

			if (getOptionalElements().getStandardRestrictionCode() != null)
			{
				String standardRestrictionCode = getOptionalElements().getStandardRestrictionCode();
				codetext.append(StringHelper.concat(new String[] {"DCO", standardRestrictionCode, "\n"}));
			}

			if (getOptionalElements().getVehClassDescription() != null)
			{
				String vehClassDescription = getOptionalElements().getVehClassDescription();
				codetext.append(StringHelper.concat(new String[] {"DCP", vehClassDescription, "\n"}));
			}

			if (getOptionalElements().getEndorsementCodeDescription() != null)
			{
				String endorsementCodeDescription = getOptionalElements().getEndorsementCodeDescription();
				codetext.append(StringHelper.concat(new String[] {"DCQ", endorsementCodeDescription, "\n"}));
			}

			if (getOptionalElements().getRestrictionCodeDescription() != null)
			{
				String restrictionCodeDescription = getOptionalElements().getRestrictionCodeDescription();
				codetext.append(StringHelper.concat(new String[] {"DCR", restrictionCodeDescription, "\n"}));
			}

			if (getOptionalElements().getComplianceType() != null)
			{
				String complianceType = getOptionalElements().getComplianceType();
				codetext.append(StringHelper.concat(new String[] {"DDA", complianceType, "\n"}));
			}

			if (!getOptionalElements().getCardRevisionDate().equals(expirationDate.toLocalDate()))
			{
				if (getMandatoryElements().getCountryIdentification() != USADriveIdCountry.CANADA)
				{
					String cardRevisionDateStr = getOptionalElements().getCardRevisionDate().format(DateTimeFormatter.ofPattern("MMddyyyy"));
					codetext.append(StringHelper.concat(new String[] {"DDB", cardRevisionDateStr, "\n"}));
				}
				else
				{
					String cardRevisionDateStr = getOptionalElements().getCardRevisionDate().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
					codetext.append(StringHelper.concat(new String[] {"DDB", cardRevisionDateStr, "\n"}));
				}
			}

			if (!getOptionalElements().getHAZMATEndorsementExpDate().equals(expirationDate.toLocalDate()))
			{
				if (getMandatoryElements().getCountryIdentification() != USADriveIdCountry.CANADA)
				{
					String hAZMATEndorsementExpDateStr = getOptionalElements().getHAZMATEndorsementExpDate().format(DateTimeFormatter.ofPattern("MMddyyyy"));
					codetext.append(StringHelper.concat(new String[] {"DDC", hAZMATEndorsementExpDateStr, "\n"}));
				}
				else
				{
					String hAZMATEndorsementExpDateStr = getOptionalElements().getHAZMATEndorsementExpDate().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
					codetext.append(StringHelper.concat(new String[] {"DDC", hAZMATEndorsementExpDateStr, "\n"}));
				}
			}

			if (getOptionalElements().getLimitedDurationDocIndicator() != null)
			{
				String limitedDurationDocIndicator = getOptionalElements().getLimitedDurationDocIndicator();
				codetext.append(StringHelper.concat(new String[] {"DDD", limitedDurationDocIndicator, "\n"}));
			}

			// Zero means "not set" for both weights; the parser never stores 0.
			if (getOptionalElements().getWeightPounds() != 0)
			{
				String weightPoundsStr = Int32Helper.format(getOptionalElements().getWeightPounds(), "D3");
				codetext.append(StringHelper.concat(new String[] {"DAW", weightPoundsStr, "\n"}));
			}

			if (getOptionalElements().getWeightKilograms() != 0)
			{
				String weightKilogramsStr = Int32Helper.format(getOptionalElements().getWeightKilograms(), "D3");
				codetext.append(StringHelper.concat(new String[] {"DAX", weightKilogramsStr, "\n"}));
			}

			if (!getOptionalElements().getUnder18Until().equals(expirationDate.toLocalDate()))
			{
				if (getMandatoryElements().getCountryIdentification() != USADriveIdCountry.CANADA)
				{
					String under18UntilStr = getOptionalElements().getUnder18Until().format(DateTimeFormatter.ofPattern("MMddyyyy"));
					codetext.append(StringHelper.concat(new String[] {"DDH", under18UntilStr, "\n"}));
				}
				else
				{
					String under18UntilStr = getOptionalElements().getUnder18Until().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
					codetext.append(StringHelper.concat(new String[] {"DDH", under18UntilStr, "\n"}));
				}
			}

			if (!getOptionalElements().getUnder19Until().equals(expirationDate.toLocalDate()))
			{
				if (getMandatoryElements().getCountryIdentification() != USADriveIdCountry.CANADA)
				{
					String under19UntilStr = getOptionalElements().getUnder19Until().format(DateTimeFormatter.ofPattern("MMddyyyy"));
					codetext.append(StringHelper.concat(new String[] {"DDI", under19UntilStr, "\n"}));
				}
				else
				{
					String under19UntilStr = getOptionalElements().getUnder19Until().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
					codetext.append(StringHelper.concat(new String[] {"DDI", under19UntilStr, "\n"}));
				}
			}

			if (!getOptionalElements().getUnder21Until().equals(expirationDate.toLocalDate()))
			{
				if (getMandatoryElements().getCountryIdentification() != USADriveIdCountry.CANADA)
				{
					String under21UntilStr = getOptionalElements().getUnder21Until().format(DateTimeFormatter.ofPattern("MMddyyyy"));
					codetext.append(StringHelper.concat(new String[] {"DDJ", under21UntilStr, "\n"}));
				}
				else
				{
					String under21UntilStr = getOptionalElements().getUnder21Until().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
					codetext.append(StringHelper.concat(new String[] {"DDJ", under21UntilStr, "\n"}));
				}
			}

			if (getOptionalElements().getOrganDonorIndicator() != null)
			{
				String organDonorIndicator = getOptionalElements().getOrganDonorIndicator();
				codetext.append(StringHelper.concat(new String[] {"DDK", organDonorIndicator, "\n"}));
			}

			if (getOptionalElements().getVeteranIndicator() != null)
			{
				String veteranIndicator = getOptionalElements().getVeteranIndicator();
				codetext.append(StringHelper.concat(new String[] {"DDL", veteranIndicator, "\n"}));
			}


		}
		else
		{
			//jurisdiction specific subfile
			for (int i = 0; i < getJurisdictionSpecificSubfile().size(); i++)
			{
				USADriveIdJurisdSubfile.DataElement dElement = getJurisdictionSpecificSubfile().get(i);
				codetext.append(dElement.getElementID());
				codetext.append(dElement.getValue());
				codetext.append('\n');
			}
		}

		// Remove the last data element delimiter
		if (codetext.charAt(codetext.length() - 1) == '\n')
		{
			codetext.deleteCharAt(codetext.length() - 1);
		}

		// Add field terminator
		codetext.append('\r');

		return codetext.toString();
	}

	/**
	 * Class, representing the property of an individual subfile
	 */
	public static class SubfileProperties
	{
		public SubfileProperties(String type)
		{
			setType(type);
		}

		public SubfileProperties()
		{
		}

		/**
		 * Subfile Type
		 * <p>
		 * Jurisdiction-specific
		 * DL Driver's license subfile
		 * ID Identification card subfile
		 * ZV Applicant-defined subfile
		 * ??? Applicant-defined subfile
		 */
		public String type;

		public final String getType()
		{
			return type;
		}

		public final void setType(String value)
		{
			type = value;
		}

		/**
		 * Subfile Offset*/
		public int offset;

		public final int getOffset()
		{
			return offset;
		}

		public final void setOffset(int value)
		{
			offset = value;
		}

		/**
		 * Subfile Length*/
		public int length;

		public final int getLength()
		{
			return length;
		}

		public final void setLength(int value)
		{
			length = value;
		}
	}

	/**
	 * Mandatory Data Element Keys in the DL/ID Subfile
	 */
	public static class MandatoryFields
	{
		/**
		 * DAQ Identification Number A variable length field containing up to 25
		 * characters  Format determined by the AAMVA Committee responsible for the card design specifications*/

		/**
		 * DCA Jurisdiction - Specific Vehicle Class
		 * Variable length alphanumeric characters A
		 */
		public String vehicleClass;

		public final String getVehicleClass()
		{
			return vehicleClass;
		}

		public final void setVehicleClass(String value)
		{
			vehicleClass = value;
		}

		/**
		 * DCB Jurisdiction - Specific Restriction Codes
		 * Variable length alphanumeric characters For AAMVA Codes, see
		 */
		public String restrictionCodes;

		public final String getRestrictionCodes()
		{
			return restrictionCodes;
		}

		public final void setRestrictionCodes(String value)
		{
			restrictionCodes = value;
		}

		/**
		 * DCD Jurisdiction - Specific Endorsement Codes
		 * Variable length alphanumeric characters For AAMVA Codes, see
		 */
		public String endorsementCodes;

		public final String getEndorsementCodes()
		{
			return endorsementCodes;
		}

		public final void setEndorsementCodes(String value)
		{
			endorsementCodes = value;
		}

		/**
		 * DBA Document Expiration Date MMDDCCYY or CCYYMMDD*/
		public DateTime expirationDate;

		public final LocalDate getExpirationDate()
		{
			return expirationDate.toLocalDate();
		}

		public final void setExpirationDate(LocalDate value)
		{
			expirationDate = DateTime.fromLocalDate(value);
		}

		/**
		 * DCS Customer Family Name
		 * A variable length alphanumeric field containing up to 40 characters*/
		public String familyName;

		public final String getFamilyName()
		{
			return familyName;
		}

		public final void setFamilyName(String value)
		{
			familyName = value;
		}

		/**
		 * DAC Customer First Name
		 * A variable length field containing up to 40 characters*/
		public String firstName;

		public final String getFirstName()
		{
			return firstName;
		}

		public final void setFirstName(String value)
		{
			firstName = value;
		}

		/**
		 * DAD Customer Middle Name(s)
		 * A variable length field containing up to 40 characters*/
		public String middleName;

		public final String getMiddleName()
		{
			return middleName;
		}

		public final void setMiddleName(String value)
		{
			middleName = value;
		}

		/**
		 * DBD Document Issue Date MMDDCCYY or CCYYMMDD*/
		public DateTime issueDate;

		public final LocalDate getIssueDate()
		{
			return issueDate.toLocalDate();
		}

		public final void setIssueDate(LocalDate value)
		{
			issueDate = DateTime.fromLocalDate(value);
		}

		/**
		 * DBB Date of Birth MMDDCCYY or CCYYMMDD*/
		public DateTime dateOfBirth;

		public final LocalDate getDateOfBirth()
		{
			return dateOfBirth.toLocalDate();
		}

		public final void setDateOfBirth(LocalDate value)
		{
			dateOfBirth = DateTime.fromLocalDate(value);
		}

		/**
		 * DBC Physical Description - Sex
		 * A 1-digit numeric field containing one of the following codes:
		 * 1-Male
		 * 2-Female
		 * 9-Not Specified*/
		public USADriveIdSex sex;

		public final USADriveIdSex getSex()
		{
			return sex;
		}

		public final void setSex(USADriveIdSex value)
		{
			sex = value;
		}

		/**
		 * DAY Physical Description-Eye Color
		 * A 3-character field containing one of the three-digit AAMVA codes for eye color.*/
		public USADriveIdEyeColor eyeColor;

		public final USADriveIdEyeColor getEyeColor()
		{
			return eyeColor;
		}

		public final void setEyeColor(USADriveIdEyeColor value)
		{
			eyeColor = value;
		}

		/**
		 * DAU Physical Description - Height
		 * A variable length field containing
		 * between 3 and 6 characters. Either in inches: 3 digits followed by the literal IN.
		 * Example: 068 IN
		 * Or in centimeters: 3 digits followed by the literal
		 * Example: 173 CM*/
		public String height;

		public final String getHeight()
		{
			return height;
		}

		public final void setHeight(String value)
		{
			height = value;
		}

		/**
		 * DAG Address - Street 1
		 * Variable length of alphanumeric characters*/
		public String addressStreet1;

		public final String getAddressStreet1()
		{
			return addressStreet1;
		}

		public final void setAddressStreet1(String value)
		{
			addressStreet1 = value;
		}

		/**
		 * DAI Address - City*/
		public String addressCity;

		public final String getAddressCity()
		{
			return addressCity;
		}

		public final void setAddressCity(String value)
		{
			addressCity = value;
		}

		/**
		 * DAJ Address - Jurisdiction Code*/
		public String addressState;

		public final String getAddressState()
		{
			return addressState;
		}

		public final void setAddressState(String value)
		{
			addressState = value;
		}

		/**
		 * DAK Address - Postal Code
		 * if format exceeds 11 characters, use 2 char jurisdiction and actual postal code*/
		public String addressPostalCode;

		public final String getAddressPostalCode()
		{
			return addressPostalCode;
		}

		public final void setAddressPostalCode(String value)
		{
			addressPostalCode = value;
		}

		/**
		 * DAQ Customer Identification Number
		 * Note: This is usually the same as the DL/ID number. It is used to link the number to biometric information.*/
		public String customerIDNumber;

		public final String getCustomerIDNumber()
		{
			return customerIDNumber;
		}

		public final void setCustomerIDNumber(String value)
		{
			customerIDNumber = value;
		}

		/**
		 * DCF Document Discriminator
		 * Document Discriminator shall be used for audit information. It is an inventory control number of the physical document.*/
		public String documentDiscriminator;

		public final String getDocumentDiscriminator()
		{
			return documentDiscriminator;
		}

		public final void setDocumentDiscriminator(String value)
		{
			documentDiscriminator = value;
		}

		/**
		 * DCG Country Identification
		 * Country in which DL/ID is issued*/
		public USADriveIdCountry countryIdentification;

		public final USADriveIdCountry getCountryIdentification()
		{
			return countryIdentification;
		}

		public final void setCountryIdentification(USADriveIdCountry value)
		{
			countryIdentification = value;
		}

		/**
		 * DDE Family Name Truncation
		 * Truncation values:
		 * N - Name is not truncated.
		 * T - Name is truncated.
		 * U - Unknown if DL lD is truncated*/
		public String familyNameTruncation;

		public final String getFamilyNameTruncation()
		{
			return familyNameTruncation;
		}

		public final void setFamilyNameTruncation(String value)
		{
			familyNameTruncation = value;
		}

		/**
		 * DDF First Name Truncation*/
		public String firstNameTruncation;

		public final String getFirstNameTruncation()
		{
			return firstNameTruncation;
		}

		public final void setFirstNameTruncation(String value)
		{
			firstNameTruncation = value;
		}

		/**
		 * DDG Middle Name Truncation*/
		public String middleNameTruncation;

		public final String getMiddleNameTruncation()
		{
			return middleNameTruncation;
		}

		public final void setMiddleNameTruncation(String value)
		{
			middleNameTruncation = value;
		}

		/**
		 * Constructor*/
		public MandatoryFields()
		{
			expirationDate = DateTime.MIN_VALUE;
			issueDate = DateTime.MIN_VALUE;
			dateOfBirth = DateTime.MIN_VALUE;
			setSex(USADriveIdSex.NONE);
			setEyeColor(USADriveIdEyeColor.NO_INFO);
			setCountryIdentification(USADriveIdCountry.NONE);
		}
	}

	/**
	 * Optional Data Element Keys in the DL/ID Subfile
	 */
	public static class OptionalFields
	{

		public OptionalFields()
		{
			cardRevisionDate = DateTime.MIN_VALUE;
			hazmatEndorsementExpDate = DateTime.MIN_VALUE;
			under18Until = DateTime.MIN_VALUE;
			under19Until = DateTime.MIN_VALUE;
			under21Until = DateTime.MIN_VALUE;
		}

		/**
		 * DAH Address - Street 2 Variable length of
		 * alphanumeric characters
		 * If used this element shall contain the second line of address information . No separator between DAG and DAH elements.
		 */
		public String addressStreet2;

		public final String getAddressStreet2()
		{
			return addressStreet2;
		}

		public final void setAddressStreet2(String value)
		{
			addressStreet2 = value;
		}

		/**
		 * DAZ Hair Color
		 * A 3-character field containing one of the three-digit AAMVA codes for hair color.
		 */
		public USADriveIdHairColor hairColor = USADriveIdHairColor.NO_INFO;

		public final USADriveIdHairColor getHairColor()
		{
			return hairColor;
		}

		public final void setHairColor(USADriveIdHairColor value)
		{
			hairColor = value;
		}

		/**
		 * DCI Place Of Birth
		 * Variable length field containing up to 40 characters
		 */
		public String placeOfBirth;

		public final String getPlaceOfBirth()
		{
			return placeOfBirth;
		}

		public final void setPlaceOfBirth(String value)
		{
			placeOfBirth = value;
		}

		/**
		 * DCJ Audit Information
		 * A variable length field containing up to 25 characters
		 */
		public String auditInformation;

		public final String getAuditInformation()
		{
			return auditInformation;
		}

		public final void setAuditInformation(String value)
		{
			auditInformation = value;
		}

		/**
		 * DCK Inventory Control Number
		 * A variable length field containing up to 25 characters
		 */
		public String inventoryControlNumber;

		public final String getInventoryControlNumber()
		{
			return inventoryControlNumber;
		}

		public final void setInventoryControlNumber(String value)
		{
			inventoryControlNumber = value;
		}

		/**
		 * NOTE: The absence of DBN, DBG or DBS indicates that there are
		 * no aliases, nicknames or other previous names. Only include these elements if they apply (i.e., are not NONE).
		 */

		/**
		 * DBN Alias / AKA Family Name
		 */
		public String aliasAKAFamilyName;

		public final String getAliasAKAFamilyName()
		{
			return aliasAKAFamilyName;
		}

		public final void setAliasAKAFamilyName(String value)
		{
			aliasAKAFamilyName = value;
		}

		/**
		 * DBG Alias / AKA Given Name
		 */
		public String aliasAKAGivenName;

		public final String getAliasAKAGivenName()
		{
			return aliasAKAGivenName;
		}

		public final void setAliasAKAGivenName(String value)
		{
			aliasAKAGivenName = value;
		}

		/**
		 * DBS Alias / AKA Suffix Name
		 */
		public String aliasAKASuffixName;

		public final String getAliasAKASuffixName()
		{
			return aliasAKASuffixName;
		}

		public final void setAliasAKASuffixName(String value)
		{
			aliasAKASuffixName = value;
		}

		/**
		 * A variable length field containing up to 5 characters
		 */
		/**
		 * DCU Name Suffix
		 */
		public String nameSuffix;

		public final String getNameSuffix()
		{
			return nameSuffix;
		}

		public final void setNameSuffix(String value)
		{
			nameSuffix = value;
		}

		/**
		 * Physical Description - Weight Range
		 * A numeric field containing one of the
		 * following codes:
		 * 0-Unknown Weight
		 * 1-0-31 kg (0-70 lbs)
		 * 2-32-45 kg (71-100 lbs)
		 * 3-46-59 kg (101-130 lbs)
		 * 4-60-70 kg (131-160 lbs)
		 * 5-71-86 kg (161-200 lbs)
		 * 6-87-100 kg (201-225 lbs)
		 * 7-101-115 kg (226-255 lbs)
		 * 8-116-130 kg (256-290 lbs)
		 * 9-131+ kg (291+)
		 */
		public String weightRange;

		public final String getWeightRange()
		{
			return weightRange;
		}

		public final void setWeightRange(String value)
		{
			weightRange = value;
		}

		/**
		 * DCL Race / ethnicity
		 * An optional variable length field containing up to 10 characters
		 */
		public String raceEthnicity;

		public final String getRaceEthnicity()
		{
			return raceEthnicity;
		}

		public final void setRaceEthnicity(String value)
		{
			raceEthnicity = value;
		}

		/**
		 * DCM Standard Vehicle Classification
		 * A variable length field containing up to 6 characters.  For lnfo.  see AAMVA Code Values
		 */
		public String standardVehClassification;

		public final String getStandardVehClassification()
		{
			return standardVehClassification;
		}

		public final void setStandardVehClassification(String value)
		{
			standardVehClassification = value;
		}

		/**
		 * DCN Standard Endorsement Code
		 * An optional variable length field containing up to 7 characters.  For lnfo.  see AAMVA Code Values
		 */
		public String standardEndorsementCode;

		public final String getStandardEndorsementCode()
		{
			return standardEndorsementCode;
		}

		public final void setStandardEndorsementCode(String value)
		{
			standardEndorsementCode = value;
		}

		/**
		 * DCO Standard Restriction Code
		 * An optional variable length field containing up to 12 characters.  For lnfo.  see AAMVA Code Values
		 */
		public String standardRestrictionCode;

		public final String getStandardRestrictionCode()
		{
			return standardRestrictionCode;
		}

		public final void setStandardRestrictionCode(String value)
		{
			standardRestrictionCode = value;
		}

		/**
		 * DCP Vehicle Classification
		 * An optional variable length field containing up to 50 characters
		 */
		public String vehClassDescription;

		public final String getVehClassDescription()
		{
			return vehClassDescription;
		}

		public final void setVehClassDescription(String value)
		{
			vehClassDescription = value;
		}

		/**
		 * DCQ Endorsement Code
		 * An optional variable length field containing up to 50 characters
		 */
		public String endorsementCodeDescription;

		public final String getEndorsementCodeDescription()
		{
			return endorsementCodeDescription;
		}

		public final void setEndorsementCodeDescription(String value)
		{
			endorsementCodeDescription = value;
		}

		/**
		 * DCR Restriction Code
		 * An optional variable length field containing up to 50 characters
		 */
		public String restrictionCodeDescription;

		public final String getRestrictionCodeDescription()
		{
			return restrictionCodeDescription;
		}

		public final void setRestrictionCodeDescription(String value)
		{
			restrictionCodeDescription = value;
		}

		/**
		 * DDA Compliance Type
		 * An optional, 1-character field containing one of the following indicators:
		 * F-Full-Compliant DL/ID
		 * N-Not Compliant DL/ID
		 */
		public String complianceType;

		public final String getComplianceType()
		{
			return complianceType;
		}

		public final void setComplianceType(String value)
		{
			complianceType = value;
		}

		/**
		 * DDB Card Revision Date
		 * An optional, 8-character field containing the  numeric month, day, and year the DL/ID card information was revised, in the following format: MMDDCCYY or CCYYMMDD.  This date is assigned by the jurisdiction.
		 */
		public DateTime cardRevisionDate;

		public final LocalDate getCardRevisionDate()
		{
			return cardRevisionDate.toLocalDate();
		}

		public final void setCardRevisionDate(LocalDate value)
		{
			cardRevisionDate = DateTime.fromLocalDate(value);
		}

		/**
		 * DDC HAZMAT Endorsement Expiration Date
		 * An optional, 8-character field containing the numeric month, day, and year
		 * the HAZMAT endorsement expires for the given appicant, in the following format: MMDDCCYY or CCYYMMDD.
		 */
		public DateTime hazmatEndorsementExpDate;

		public final LocalDate getHAZMATEndorsementExpDate()
		{
			return hazmatEndorsementExpDate.toLocalDate();
		}

		public final void setHAZMATEndorsementExpDate(LocalDate value)
		{
			hazmatEndorsementExpDate = DateTime.fromLocalDate(value);
		}

		/**
		 * DDD Limited Duration Document Indicator
		 * An optional, 1-character field containing one of the following indicators:
		 * 0-Not a Limited Duration Document
		 * 1-Limited Duration Document
		 * NOTE: This data element shall be included unless the Limited Duration
		 * Document check box described in AAMVA DL/ID Card Design Standard has been "checked",
		 * otherwise if it is missing, user agents shall assume that it is set to '0'.
		 */
		public String limitedDurationDocIndicator;

		public final String getLimitedDurationDocIndicator()
		{
			return limitedDurationDocIndicator;
		}

		public final void setLimitedDurationDocIndicator(String value)
		{
			limitedDurationDocIndicator = value;
		}

		/**
		 * DAW Weight (pounds)
		 * An optional, numeric field containing the customer weight in pounds.
		 */
		public int weightPounds;

		public final int getWeightPounds()
		{
			return weightPounds;
		}

		public final void setWeightPounds(int value)
		{
			weightPounds = value;
		}

		/**
		 * DAX Weight (kilograms)
		 * An optional, numeric field containing the customer weight in kilograms.
		 */
		public int weightKilograms;

		public final int getWeightKilograms()
		{
			return weightKilograms;
		}

		public final void setWeightKilograms(int value)
		{
			weightKilograms = value;
		}

		/**
		 * NOTE: In order to take into account the differences between jurisdictions,
		 * one has to understand that if one would like to know if someone is qualified
		 * for services, you must look at both the cardholder's date of birth (mandated
		 * data in DL/ID subfiles) and the cardholder's age information (optional data in DL/ID subfiles).
		 */
		/**
		 * DDH Under 18 Until
		 * An optional, 8-character field containing the numeric month, day, and year
		 * an applicant turns 18 years old.  The field is in the format: MMDDCCYY or CCYYMMDD.
		 * If the applicant is not younger than 18, then the field will be set as: NONE.
		 */
		public DateTime under18Until;

		public final LocalDate getUnder18Until()
		{
			return under18Until.toLocalDate();
		}

		public final void setUnder18Until(LocalDate value)
		{
			under18Until = DateTime.fromLocalDate(value);
		}

		/**
		 * DDI Under 19 Until
		 * An optional, 8-character field containing the numeric month, day, and year
		 * an applicant turns 19 years old. The field is in the format MMDDCCYY or CCYYMMDD.
		 * If the applicant is not younger than 19, then the field shall be set to: NONE.
		 */
		public DateTime under19Until;

		public final LocalDate getUnder19Until()
		{
			return under19Until.toLocalDate();
		}

		public final void setUnder19Until(LocalDate value)
		{
			under19Until = DateTime.fromLocalDate(value);
		}

		/**
		 * DDJ Under 21 Until
		 * An optional, 8-character field containing the numeric month, day, and year
		 * an applicant turns 21 years old. The field is in the format MMDDCCYY or CCYYMMDD.
		 * If the applicant is not younger than 21, then the field shall be set to:NONE.
		 */
		public DateTime under21Until;

		public final LocalDate getUnder21Until()
		{
			return under21Until.toLocalDate();
		}

		public final void setUnder21Until(LocalDate value)
		{
			under21Until = DateTime.fromLocalDate(value);
		}

		/**
		 * DDK Organ Donor Indicator
		 * An optional, 1-character field containing one of the following codes:
		 * 1-lndicates that the holder is an organ donor.  Typically an OMN symbol is presented on the DL or ID card.
		 * NOTE: Do not present this element unless it applies.
		 */
		public String organDonorIndicator;

		public final String getOrganDonorIndicator()
		{
			return organDonorIndicator;
		}

		public final void setOrganDonorIndicator(String value)
		{
			organDonorIndicator = value;
		}

		/**
		 * DDL Veteran Indicator
		 * An optional, 1-character field containing one of the following codes:
		 * 1-Denotes that the holder is a veteran. VETERAN is printed on the card.
		 * NOTE: Do not present this indicator unless it applies.
		 */
		public String veteranIndicator;

		public final String getVeteranIndicator()
		{
			return veteranIndicator;
		}

		public final void setVeteranIndicator(String value)
		{
			veteranIndicator = value;
		}
	}
}
