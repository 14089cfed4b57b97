package com.aspose.barcode.internal.limits;

import com.aspose.barcode.internal.cancellation.AbortCheck;

/**
 * The check that stops long recognition work, under 003's name: it is 004's AbortCheck, and each
 * name below is {@link #shouldAbort(boolean)}.
 */
public interface GroupingLimit extends AbortCheck
{
    default boolean check(boolean throwException) { return shouldAbort(throwException); }
    default boolean tick(boolean throwException) { return shouldAbort(throwException); }
    default boolean checkLimit(boolean throwException) { return shouldAbort(throwException); }
    default boolean update(boolean throwException) { return shouldAbort(throwException); }
    default boolean isCancelled(boolean throwException) { return shouldAbort(throwException); }
    default boolean checkInterrupted(boolean throwException) { return shouldAbort(throwException); }
    default boolean checkAbort(boolean throwException) { return shouldAbort(throwException); }
    default boolean advance(boolean throwException) { return shouldAbort(throwException); }
}
