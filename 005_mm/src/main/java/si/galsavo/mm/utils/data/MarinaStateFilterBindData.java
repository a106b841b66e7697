package si.galsavo.mm.utils.data;

/** MarinaStateFilterBindData. */
public class MarinaStateFilterBindData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
