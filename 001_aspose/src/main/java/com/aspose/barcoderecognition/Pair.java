/*
 * Two-element holder whose equality compares both elements and whose hash is the XOR of their hash
 * codes.
 */
package com.aspose.barcoderecognition;

class Pair<T1, T2> {
	/**
	 * Computed once in the constructor, so both elements must be non-null when the pair is built.
	 */
	private final int hash;

	public T1 getFirst() {
		return this.first;
	}

	public void setFirst(T1 first) {
		this.first = first;
	}

	public T2 getSecond() {
		return this.second;
	}

	public void setSecond(T2 second) {
		this.second = second;
	}

	private T1 first;
	private T2 second;

	public Pair(T1 first, T2 second) {
		setFirst(first);
		setSecond(second);
		this.hash = (first.hashCode() ^ second.hashCode());
	}

	public int hashCode() {
		return this.hash;
	}

	public boolean equals(Object obj) {
		if ((obj instanceof Pair)) {
			Pair<?,?> other;
			try {
				other = (Pair<?,?>) obj;
			} catch (Throwable e) {
				return false;
			}
			// Pairs with differing cached hashes are rejected before either element's equals is
			// called.
			if (this.hash != other.hash)
				return false;
			return (getFirst().equals(other.getFirst()))
					&& (getSecond().equals(other.getSecond()));
		}
		return false;
	}
}
