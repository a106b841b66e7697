/*
 * Work order and offer statuses coded by constant name; fromCode restores a status, and the
 * predicates test single statuses or fixed groups of them.
 */
package si.galsavo.mm.enums;

public enum NnstatdnType {
	CLOSED,
	CLOSED_OFFER,
	DRAFT,
	INTERNAL_CLOSED,
	INTERNAL_OPEN,
	INVOICED,
	IN_PROGRESS,
	OFFER,
	OPEN,
	ORDER;

	public String getCode() {
		return name();
	}

	/**
	 * Returns null for unknown codes, so calling a predicate on the result throws unless null is
	 * checked first.
	 */
	public static NnstatdnType fromCode(String code) {
		for (NnstatdnType value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return null;
	}

	public boolean isOpenWorkOrder() {
		return this == OPEN;
	}

	public boolean isInternalOpenWorkOrder() {
		return this == INTERNAL_OPEN;
	}

	public boolean isOpenOrInternalOpenWorkOrder() {
		return this == OPEN || this == INTERNAL_OPEN;
	}

	public boolean isClosedWorkOrder() {
		return this == CLOSED;
	}

	/**
	 * INTERNAL_CLOSED counts as closed here but not in isClosedWorkOrder.
	 */
	public boolean isClosedOrInternalClosedWorkOrder() {
		return this == CLOSED || this == INTERNAL_CLOSED;
	}

	public boolean isInProgress() {
		return this == IN_PROGRESS;
	}

	public boolean isOrder() {
		return this == ORDER;
	}

	public boolean isOffer() {
		return this == OFFER;
	}

	public boolean isClosedOffer() {
		return this == CLOSED_OFFER;
	}

	public boolean isOfferOrClosedOffer() {
		return this == OFFER || this == CLOSED_OFFER;
	}

	/**
	 * Groups OPEN with OFFER and ORDER, but not INTERNAL_OPEN, IN_PROGRESS or DRAFT.
	 */
	public boolean isOpenWorkOrderOrOfferOrOrder() {
		return this == OPEN || this == OFFER || this == ORDER;
	}

	public boolean isDraft() {
		return this == DRAFT;
	}

	public boolean isInvoiced() {
		return this == INVOICED;
	}
}
