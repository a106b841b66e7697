package si.galsavo.mm.utils.data;

/** BerthWithVesselsSearchResultData. */
public class BerthWithVesselsSearchResultData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
