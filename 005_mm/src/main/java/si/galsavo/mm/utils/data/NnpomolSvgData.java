package si.galsavo.mm.utils.data;

/** NnpomolSvgData. */
public class NnpomolSvgData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
