package si.galsavo.mm.utils.data;

/** OpenServicesSumViewData. */
public class OpenServicesSumViewData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
