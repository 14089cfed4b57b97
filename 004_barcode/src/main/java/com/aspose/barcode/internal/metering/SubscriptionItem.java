/*
 * Holds the usage of one product item under one subscription. It pairs the subscription and
 * product item ids with a quantity, a description of the update, a display name and a unit name.
 * The object has no behaviour of its own, only getters and setters.
 */
package com.aspose.barcode.internal.metering;

/**
 * The amount of one product item used under a subscription, as read from and sent to the billing
 * service.
 */
public class SubscriptionItem {
    private Long subscriptionId;
    private Long productItemId;
    /**
     * Boxed, so it stays null until set; callers that unbox it must check first.
     */
    private Double quantity;
    private String updateDescription;
    private String name;
    private String unitName;
    /**
     * Primitive, so it reads false until set, unlike the boxed fields, which read null.
     */
    private boolean quantityAccumulated;

    public Long getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(Long subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public Long getProductItemId() {
        return productItemId;
    }

    public void setProductItemId(Long productItemId) {
        this.productItemId = productItemId;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public boolean isQuantityAccumulated() {
        return quantityAccumulated;
    }

    public void setQuantityAccumulated(boolean quantityAccumulated) {
        this.quantityAccumulated = quantityAccumulated;
    }
}
