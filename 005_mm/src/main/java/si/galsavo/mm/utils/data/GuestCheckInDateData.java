package si.galsavo.mm.utils.data;

/** GuestCheckInDateData. */
public class GuestCheckInDateData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
