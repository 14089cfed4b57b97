package com.aspose.barcode.common;

/**
 * GS1 validation error codes.
 */
public enum GS1ValidationErrorCode {
	/// <summary>
	/// The element string is empty.
	/// </summary>
	EMPTY_ELEMENT_STRING(0),

	/// <summary>
	/// An opening parenthesis is missing.
	/// </summary>
	MISSING_OPENING_PARENTHESIS(1),

	/// <summary>
	/// A closing parenthesis is missing.
	/// </summary>
	MISSING_CLOSING_PARENTHESIS(2),

	/// <summary>
	/// The application identifier has invalid syntax.
	/// </summary>
	INVALID_APPLICATION_IDENTIFIER(3),

	/// <summary>
	/// The application identifier is not known.
	/// </summary>
	UNKNOWN_APPLICATION_IDENTIFIER(4),

	/// <summary>
	/// The element value is missing.
	/// </summary>
	MISSING_VALUE(5),

	/// <summary>
	/// An escape sequence is invalid.
	/// </summary>
	INVALID_ESCAPE_SEQUENCE(6),

	/// <summary>
	/// A value is shorter than its definition requires.
	/// </summary>
	VALUE_TOO_SHORT(7),

	/// <summary>
	/// A value is longer than its definition permits.
	/// </summary>
	VALUE_TOO_LONG(8),

	/// <summary>
	/// A value contains an unsupported character.
	/// </summary>
	INVALID_CHARACTER(9),

	/// <summary>
	/// A check digit is invalid.
	/// </summary>
	INVALID_CHECKSUM(10),

	/// <summary>
	/// A date component is invalid.
	/// </summary>
	INVALID_DATE(11),

	/// <summary>
	/// A time component is invalid.
	/// </summary>
	INVALID_TIME(12),

	/// <summary>
	/// A value is not in the allowed code list.
	/// </summary>
	INVALID_CODE_LIST_VALUE(13),

	/// <summary>
	/// A component has an invalid length.
	/// </summary>
	INVALID_COMPONENT_LENGTH(14),

	/// <summary>
	/// A component is truncated.
	/// </summary>
	TRUNCATED_COMPONENT(15),

	/// <summary>
	/// Unexpected data was found.
	/// </summary>
	UNEXPECTED_DATA(16),

	/// <summary>
	/// A value does not satisfy the AI-specific rule.
	/// </summary>
	INVALID_VALUE(17),

	/// <summary>
	/// A company prefix is shorter than allowed.
	/// </summary>
	GCP_PREFIX_TOO_SHORT(18),

	/// <summary>
	/// A GCP prefix is invalid.
	/// </summary>
	INVALID_GCP_PREFIX(19),

	/// <summary>
	/// The GS1 Digital Link URI is invalid.
	/// </summary>
	INVALID_DIGITAL_LINK_URI(20),

	/// <summary>
	/// The GS1 Digital Link scheme is not supported.
	/// </summary>
	UNSUPPORTED_DIGITAL_LINK_SCHEME(21),

	/// <summary>
	/// A GS1 Digital Link primary key is missing.
	/// </summary>
	MISSING_DIGITAL_LINK_PRIMARY_KEY(22),

	/// <summary>
	/// The GS1 Digital Link path is invalid.
	/// </summary>
	INVALID_DIGITAL_LINK_PATH(23),

	/// <summary>
	/// A GS1 Digital Link qualifier is invalid.
	/// </summary>
	INVALID_DIGITAL_LINK_QUALIFIER(24),

	/// <summary>
	/// A GS1 Digital Link query parameter is invalid.
	/// </summary>
	INVALID_DIGITAL_LINK_QUERY_PARAMETER(25),

	/// <summary>
	/// An AI cannot be represented in a GS1 Digital Link.
	/// </summary>
	APPLICATION_IDENTIFIER_NOT_ALLOWED_IN_DIGITAL_LINK(26),

	/// <summary>
	/// A GS1 Digital Link percent encoding is invalid.
	/// </summary>
	INVALID_PERCENT_ENCODING(27),

	/// <summary>
	/// A GS1 Digital Link has more than one primary key.
	/// </summary>
	MULTIPLE_DIGITAL_LINK_PRIMARY_KEYS(28),

	/// <summary>
	/// The element combination is not supported.
	/// </summary>
	UNSUPPORTED_ELEMENT_COMBINATION(29);

	/**
	 * Numeric code kept separate from ordinal(), so reordering constants would not change what
	 * fromValue maps to as long as these numbers are kept.
	 */
	public final int value;

	GS1ValidationErrorCode(int value) {
		this.value = value;
	}

	/**
	 * Linear search over all constants; any number with no matching constant throws
	 * IllegalArgumentException rather than returning null.
	 */
	public static GS1ValidationErrorCode fromValue(int value) {
		for (GS1ValidationErrorCode current : values()) {
			if (current.getValue() == value) {
				return current;
			}
		}

		throw new IllegalArgumentException("Unknown GS1ValidationErrorCode value: " + value);
	}

	/**
	 * Returns a new array each call in declaration order, so callers may modify it; a new constant
	 * must be added here as well as to the enum, since values() is not used.
	 */
	public static GS1ValidationErrorCode[] allCodes() {
		return new GS1ValidationErrorCode[]{
				EMPTY_ELEMENT_STRING,
				MISSING_OPENING_PARENTHESIS,
				MISSING_CLOSING_PARENTHESIS,
				INVALID_APPLICATION_IDENTIFIER,
				UNKNOWN_APPLICATION_IDENTIFIER,
				MISSING_VALUE,
				INVALID_ESCAPE_SEQUENCE,
				VALUE_TOO_SHORT,
				VALUE_TOO_LONG,
				INVALID_CHARACTER,
				INVALID_CHECKSUM,
				INVALID_DATE,
				INVALID_TIME,
				INVALID_CODE_LIST_VALUE,
				INVALID_COMPONENT_LENGTH,
				TRUNCATED_COMPONENT,
				UNEXPECTED_DATA,
				INVALID_VALUE,
				GCP_PREFIX_TOO_SHORT,
				INVALID_GCP_PREFIX,
				INVALID_DIGITAL_LINK_URI,
				UNSUPPORTED_DIGITAL_LINK_SCHEME,
				MISSING_DIGITAL_LINK_PRIMARY_KEY,
				INVALID_DIGITAL_LINK_PATH,
				INVALID_DIGITAL_LINK_QUALIFIER,
				INVALID_DIGITAL_LINK_QUERY_PARAMETER,
				APPLICATION_IDENTIFIER_NOT_ALLOWED_IN_DIGITAL_LINK,
				INVALID_PERCENT_ENCODING,
				MULTIPLE_DIGITAL_LINK_PRIMARY_KEYS,
				UNSUPPORTED_ELEMENT_COMBINATION
		};
	}

	public int getValue() {
		return value;
	}
}
