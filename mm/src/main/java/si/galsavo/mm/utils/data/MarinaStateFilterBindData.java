/*
 * Carries the filter settings of a marina state view. A date range or day count is edited in a
 * form, a Y/N flag selects showing only present entries, and optional Long ids, a search colour
 * and two view behaviour flags complete it.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.util.Date;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

public class MarinaStateFilterBindData implements Serializable {
	private static final long serialVersionUID = 1L;

	private Date dateFrom;
	private Date dateTo;
	/**
	 * numberOfDays sits beside dateFrom and dateTo with no link between them in this class, so
	 * setting one does not update the others.
	 */
	private Integer numberOfDays;
	private String showOnlyPresent;
	/**
	 * The three id fields have no form annotation and start null.
	 */
	private Long idLastnika;
	private Long idPrivez;
	private Long idRezervacDetail;
	private String searchColorRgb;
	/**
	 * Both behaviour flags default to true and have no form annotation, so they are set only in
	 * code.
	 */
	private boolean blinkOnSearch = true;
	private boolean viewClosable = true;

	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public Date getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(Date dateFrom) {
		this.dateFrom = dateFrom;
	}

	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD)
	public Date getDateTo() {
		return dateTo;
	}

	public void setDateTo(Date dateTo) {
		this.dateTo = dateTo;
	}

	@FormProperties(captionKey = "NUMBER_OF_DAYS", inputType = InputType.NUMBER)
	public Integer getNumberOfDays() {
		return numberOfDays;
	}

	public void setNumberOfDays(Integer numberOfDays) {
		this.numberOfDays = numberOfDays;
	}

	/**
	 * The check box maps checked to "Y" and unchecked to "N", so showOnlyPresent holds one of
	 * those strings, or null until set.
	 */
	@FormProperties(captionKey = "SHOW_ONLY_PRESENT", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" })
	public String getShowOnlyPresent() {
		return showOnlyPresent;
	}

	public void setShowOnlyPresent(String showOnlyPresent) {
		this.showOnlyPresent = showOnlyPresent;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	public Long getIdRezervacDetail() {
		return idRezervacDetail;
	}

	public void setIdRezervacDetail(Long idRezervacDetail) {
		this.idRezervacDetail = idRezervacDetail;
	}

	public String getSearchColorRgb() {
		return searchColorRgb;
	}

	public void setSearchColorRgb(String searchColorRgb) {
		this.searchColorRgb = searchColorRgb;
	}

	public boolean isBlinkOnSearch() {
		return blinkOnSearch;
	}

	public void setBlinkOnSearch(boolean blinkOnSearch) {
		this.blinkOnSearch = blinkOnSearch;
	}

	public boolean isViewClosable() {
		return viewClosable;
	}

	public void setViewClosable(boolean viewClosable) {
		this.viewClosable = viewClosable;
	}
}
