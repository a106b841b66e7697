package si.galsavo.mm.utils.data;

/** NnprivezDrawSvgData. */
public class NnprivezDrawSvgData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
