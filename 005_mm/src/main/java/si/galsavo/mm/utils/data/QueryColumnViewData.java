package si.galsavo.mm.utils.data;

/** QueryColumnViewData. */
public class QueryColumnViewData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
