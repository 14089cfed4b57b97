package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.internal.core.StringHelper;

public final class Address {

	/**
	 * Used by equals when the argument is null. Its fields are public and mutable, so writing to
	 * it changes how equals treats null.
	 */
	public static final Address EMPTY = new Address();

	public AddressType type = AddressType.UNDETERMINED;
	public String name;
	public String addressLine1;
	public String addressLine2;
	public String street;
	public String houseNo;
	public String postalCode;
	public String town;
	public String countryCode;

	/**
	 * Assigns the address strings directly instead of through setters. The empty values would not
	 * change the type anyway, and setName and setCountryCode never affect it.
	 */
	public Address() {
		setType(AddressType.UNDETERMINED);

		setName(StringHelper.empty);

		addressLine1 = StringHelper.empty;
		addressLine2 = StringHelper.empty;

		street = StringHelper.empty;
		houseNo = StringHelper.empty;
		postalCode = StringHelper.empty;
		town = StringHelper.empty;

		setCountryCode(StringHelper.empty);
	}

	public AddressType getType() {
		return (this.type);
	}

	public final void setType(AddressType value) {
		this.type = value;
	}

	public String getName() {
		return (this.name);
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getAddressLine1() {
		return (this.addressLine1);
	}

	public void setAddressLine1(String value) {
		this.addressLine1 = value;

		// Only a non-empty value affects the type. Setting null or "" later stores the value but
		// never moves the type back.
		if (!StringHelper.isNullOrEmpty(value)) {
			this.updateType(AddressType.COMBINED_ELEMENTS);
		}
	}

	public String getAddressLine2() {
		return (this.addressLine2);
	}

	public void setAddressLine2(String value) {
		this.addressLine2 = value;

		if (!StringHelper.isNullOrEmpty(value)) {
			this.updateType(AddressType.COMBINED_ELEMENTS);
		}
	}

	public String getStreet() {
		return (this.street);
	}

	public void setStreet(String value) {
		this.street = value;

		if (!StringHelper.isNullOrEmpty(value)) {
			this.updateType(AddressType.STRUCTURED);
		}
	}

	public String getHouseNo() {
		return (this.houseNo);
	}

	public void setHouseNo(String value) {
		this.houseNo = value;

		if (!StringHelper.isNullOrEmpty(value)) {
			this.updateType(AddressType.STRUCTURED);
		}
	}

	public String getPostalCode() {
		return (this.postalCode);
	}

	public void setPostalCode(String value) {
		this.postalCode = value;

		if (!StringHelper.isNullOrEmpty(value)) {
			this.updateType(AddressType.STRUCTURED);
		}
	}

	public String getTown() {
		return (this.town);
	}

	public void setTown(String value) {
		this.town = value;

		if (!StringHelper.isNullOrEmpty(value)) {
			this.updateType(AddressType.STRUCTURED);
		}
	}

	public String getCountryCode() {
		return (this.countryCode);
	}

	public void setCountryCode(String value) {
		this.countryCode = value;
	}

	/**
	 * Besides construction, this is the only path that returns the type to UNDETERMINED, including
	 * from CONFLICTING.
	 */
	public void clear() {
		this.setType(AddressType.UNDETERMINED);

		this.setName(StringHelper.empty);

		this.addressLine1 = StringHelper.empty;
		this.addressLine2 = StringHelper.empty;

		this.street = StringHelper.empty;
		this.houseNo = StringHelper.empty;
		this.postalCode = StringHelper.empty;
		this.town = StringHelper.empty;

		this.setCountryCode(StringHelper.empty);
	}

	/**
	 * True only when the type is UNDETERMINED and all eight strings are null or empty. A type left
	 * over after a field was emptied makes the address non-empty.
	 */
	public boolean isEmpty() {
		boolean result = true;

		result &= this.getType() == AddressType.UNDETERMINED;

		result &= StringHelper.isNullOrEmpty(this.getName());

		result &= StringHelper.isNullOrEmpty(this.addressLine1);

		result &= StringHelper.isNullOrEmpty(this.addressLine2);

		result &= StringHelper.isNullOrEmpty(this.street);
		result &= StringHelper.isNullOrEmpty(this.houseNo);
		result &= StringHelper.isNullOrEmpty(this.postalCode);
		result &= StringHelper.isNullOrEmpty(this.town);

		result &= StringHelper.isNullOrEmpty(this.getCountryCode());

		return (result);
	}

	@Override
	public boolean equals(Object obj) {
		// Any non-Address object is unequal, while null falls through and is handled below.
		if (obj != null
				&& !(obj instanceof Address)) {
			return (false);
		}

		Address address = (Address) obj;

		// A null argument therefore equals any address whose type is UNDETERMINED and whose
		// strings are all null or empty.
		if (address == null) {
			address = Address.EMPTY;
		}

		if (!(this.getType() == address.getType())) {
			return (false);
		}

		// Each null is replaced by "" before comparing, so a null name equals an empty name; the
		// same holds for the seven fields below.
		if (!StringHelper.isEqual((this.getName() != null ? this.getName() : ""), (address.getName() != null ? address.getName() : ""))) {
			return (false);
		}

		if (!StringHelper.isEqual((this.getAddressLine1() != null ? this.getAddressLine1() : ""), (address.getAddressLine1() != null ? address.getAddressLine1() : ""))) {
			return (false);
		}

		if (!StringHelper.isEqual((this.getAddressLine2() != null ? this.getAddressLine2() : ""), (address.getAddressLine2() != null ? address.getAddressLine2() : ""))) {
			return (false);
		}

		if (!StringHelper.isEqual((this.getStreet() != null ? this.getStreet() : ""), (address.getStreet() != null ? address.getStreet() : ""))) {
			return (false);
		}

		if (!StringHelper.isEqual((this.getHouseNo() != null ? this.getHouseNo() : ""), (address.getHouseNo() != null ? address.getHouseNo() : ""))) {
			return (false);
		}

		if (!StringHelper.isEqual((this.getPostalCode() != null ? this.getPostalCode() : ""), (address.getPostalCode() != null ? address.getPostalCode() : ""))) {
			return (false);
		}

		if (!StringHelper.isEqual((this.getTown() != null ? this.getTown() : ""), (address.getTown() != null ? address.getTown() : ""))) {
			return (false);
		}

		if (!StringHelper.isEqual((this.getCountryCode() != null ? this.getCountryCode() : ""), (address.getCountryCode() != null ? address.getCountryCode() : ""))) {
			return (false);
		}

		return (true);
	}

	@Override
	public int hashCode() {
		// Mixes the fields in order with a fixed seed and multiplier, and int overflow simply
		// wraps. A null field adds 0, as "" does, because "".hashCode() is 0; this keeps the hash
		// consistent with equals.
		int hc = -198249202;

		hc = ((hc + (this.getType() != null ? this.getType().hashCode() : 0)) * -1521134295);
		hc = ((hc + (this.getName() != null ? this.getName().hashCode() : 0)) * -1521134295);
		hc = ((hc + (this.getAddressLine1() != null ? this.getAddressLine1().hashCode() : 0)) * -1521134295);
		hc = ((hc + (this.getAddressLine2() != null ? this.getAddressLine2().hashCode() : 0)) * -1521134295);
		hc = ((hc + (this.getStreet() != null ? this.getStreet().hashCode() : 0)) * -1521134295);
		hc = ((hc + (this.getHouseNo() != null ? this.getHouseNo().hashCode() : 0)) * -1521134295);
		hc = ((hc + (this.getPostalCode() != null ? this.getPostalCode().hashCode() : 0)) * -1521134295);
		hc = ((hc + (this.getTown() != null ? this.getTown().hashCode() : 0)) * -1521134295);
		// The last field is added without the multiplier.
		hc = (hc + (this.getCountryCode() != null ? this.getCountryCode().hashCode() : 0));

		return (hc);
	}

	/**
	 * For example, an UNDETERMINED address given STRUCTURED becomes STRUCTURED. If it then gets
	 * COMBINED_ELEMENTS it becomes CONFLICTING, and a CONFLICTING address stays CONFLICTING for
	 * any new type.
	 */
	public final void updateType(AddressType newType) {
		if (this.getType() == newType) {
			return;
		}

		if (this.getType() != AddressType.UNDETERMINED) {
			newType = AddressType.CONFLICTING;
		}

		this.setType(newType);
	}
}
