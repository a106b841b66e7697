package si.galsavo.mm.utils.data;

/** ChangeVesselOwnerData. */
public class ChangeVesselOwnerData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
