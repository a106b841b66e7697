package si.galsavo.mm.utils.data;

/** FreeCraneTimeFilterData. */
public class FreeCraneTimeFilterData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
