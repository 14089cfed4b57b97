package com.aspose.barcode.internal.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the indexer (element accessor) that a get/set method pair stands for; it changes no
 * behaviour.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Indexer {
    String indexerName();
}
