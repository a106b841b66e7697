/*
 * Holds the inputs of a quick check step: a check-in and check-out date pair, each annotated as a
 * date field for a form, plus lists of Nnprivez, VPlovila and Prespr entities. Only the two dates
 * carry form annotations, and the three lists are plain properties that calling code sets and
 * reads.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Prespr;
import si.galsavo.mm.entities.VPlovila;

public class FastBoatCheckData implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The class makes no ordering or null check between the two dates, so checkout may precede
	 * checkin or either may stay null.
	 */
	private LocalDate checkinDate;
	private LocalDate checkoutDate;
	/**
	 * The lists are stored and returned by reference, so changes a caller makes to a returned list
	 * show up in this object.
	 */
	private List<Nnprivez> berths;
	private List<VPlovila> boats;
	private List<Prespr> preliminaryReceptions;

	@FormProperties(captionKey = "CHECKIN_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getCheckinDate() {
		return checkinDate;
	}

	public void setCheckinDate(LocalDate checkinDate) {
		this.checkinDate = checkinDate;
	}

	@FormProperties(captionKey = "CHECKOUT_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getCheckoutDate() {
		return checkoutDate;
	}

	public void setCheckoutDate(LocalDate checkoutDate) {
		this.checkoutDate = checkoutDate;
	}

	public List<Nnprivez> getBerths() {
		return berths;
	}

	public void setBerths(List<Nnprivez> berths) {
		this.berths = berths;
	}

	public List<VPlovila> getBoats() {
		return boats;
	}

	public void setBoats(List<VPlovila> boats) {
		this.boats = boats;
	}

	public List<Prespr> getPreliminaryReceptions() {
		return preliminaryReceptions;
	}

	public void setPreliminaryReceptions(List<Prespr> preliminaryReceptions) {
		this.preliminaryReceptions = preliminaryReceptions;
	}
}
