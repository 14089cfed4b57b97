package com.aspose.barcode.internal.metering;

/**
 * A pricing plan of a subscription, pointing at the product plan it was bought from.
 */
public class ProductPricingPlan {
    private Long id;
    private ProductDetails productDetails;

    public void setId(Long id) {
        this.id = id;
    }

    public ProductDetails getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }
}
