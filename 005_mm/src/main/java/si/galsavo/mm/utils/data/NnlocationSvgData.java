package si.galsavo.mm.utils.data;

/** NnlocationSvgData. */
public class NnlocationSvgData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
