package si.galsavo.mm.utils.data;

/** FastBoatCheckData. */
public class FastBoatCheckData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
