package si.galsavo.mm.utils.data;

/** MoneySumData. */
public class MoneySumData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
