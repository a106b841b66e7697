package si.galsavo.mm.utils.data;

/** FreeCraneTimeData. */
public class FreeCraneTimeData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
