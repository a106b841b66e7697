package si.galsavo.mm.utils.data;

/** BerthIncomeSumData. */
public class BerthIncomeSumData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
