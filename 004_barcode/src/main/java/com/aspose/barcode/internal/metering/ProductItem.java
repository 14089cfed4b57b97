package com.aspose.barcode.internal.metering;

/**
 * A billed item of a pricing plan, such as "Processed Quantity" or "Credits".
 */
public class ProductItem {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
