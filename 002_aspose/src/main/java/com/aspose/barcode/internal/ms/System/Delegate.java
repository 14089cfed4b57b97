package com.aspose.barcode.internal.ms.System;

/**
 * The .NET System.Delegate: a callback handed to a task and kept until it is released.
 */
public abstract class Delegate
{
}
