package si.galsavo.mm.enums;

/** OwnerVesselInsertCombination. */
public enum OwnerVesselInsertCombination {
	;
}
