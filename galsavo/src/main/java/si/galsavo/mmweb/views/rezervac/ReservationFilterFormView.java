/*
 * Declares what a reservation filter form must offer its presenter: loading it with bind data,
 * berth and reservation filter objects and named list sources, then setting field captions,
 * values, enabled states and visibility one field at a time. It also covers messages, closing,
 * updating the category list, swapping berth measure fields for dual-measure components and adding
 * the member id and location fields through separate calls.
 */
package si.galsavo.mmweb.views.rezervac;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.utils.data.CommonBindData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReservationFilterFormView extends BaseView {

	/**
	 * Takes the shared bind data, one Nnprivez and one VRezervac filter object, and a map of list
	 * data sources keyed by string.
	 */
	void init(CommonBindData commonBindData, Nnprivez nnprivezFilterData, VRezervac vRezervacFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * Three message levels, warning, plain notification and error, each with a single text.
	 */
	void showWarning(String warningMsg);
	
	void showNotification(String details);
	
	void showError(String details);
	
	void closeView();
	
	void setPloviloFieldCaption(String ploviloFieldCaption);
	
	void setKategorijaFieldCaption(String kategorijaFieldCaption);
	
	void setNPrivezaFieldCaption(String nPrivezaFieldCaption);
	
	/**
	 * Value setters use boxed types such as Date, Integer, BigDecimal and Boolean, and the
	 * location value is a Long.
	 */
	void setDatumRezervacijeFieldValue(Date datumRezervacijeFieldValue);
	
	void setDatumDoFieldValue(Date datumDoFieldValue);
	
	void setNumberOfDaysFieldValue(Integer numberOfDaysFieldValue);
	
	void setNumberOfRecordsFieldValue(Integer numberOfRecordsFieldValue);
	
	void setTimeUnitFieldValue(String timeUnitFieldValue);
	
	void setKupciIntCodeFieldValue(String kupciIntCodeFieldValue);
	
	void setNazivFieldValue(String nazivFieldValue);
	
	void setPloviloFieldValue(String ploviloFieldValue);
	
	void setObjektFieldValue(String objektFieldValue);
	
	void setKategorijaFieldValue(String kategorijaFieldValue);
	
	void setNPrivezaFieldValue(String nPrivezaFieldValue);
	
	void setDolzinaMinFieldValue(BigDecimal dolzinaMinFieldValue);
	
	void setDolzinaMaxFieldValue(BigDecimal dolzinaMaxFieldValue);
	
	void setSirinaMinFieldValue(BigDecimal sirinaMinFieldValue);
	
	void setGlobinaMinFieldValue(BigDecimal globinaMinFieldValue);
	
	void setSortByNameFieldValue(Boolean sortByNameFieldValue);
	
	void setSortByLengthFieldValue(Boolean sortByLengthFieldValue);
	
	void setFreeFieldValue(Boolean freeFieldValue);
	
	void setAvailableFieldValue(Boolean availableFieldValue);
	
	void setAttachmentElectricityFieldValue(Boolean attachmentElectricityFieldValue);
	
	void setAttachmentElectricityAmperageFieldValue(BigDecimal attachmentElectricityAmperageFieldValue);
	
	void setAttachmentElectricityPlugTypeFieldValue(String attachmentElectricityPlugTypeFieldValue);
	
	void setKupciIdMemberFieldValue(String kupciIdMemberFieldValue);
	
	void setLocationFieldValue(Long locationFieldValue);
	
	/**
	 * Enabled setters take a primitive boolean and cover six fields.
	 */
	void setNumberOfDaysFieldEnabled(boolean numberOfDaysFieldEnabled);
	
	void setRdDateToFieldEnabled(boolean rdDateToFieldEnabled);
	
	void setTimeUnitFieldEnabled(boolean timeUnitFieldEnabled);
	
	void setFreeFieldEnabled(boolean freeFieldEnabled);
	
	void setLocationFieldEnabled(boolean locationFieldEnabled);
	
	void setObjektFieldEnabled(boolean objektFieldEnabled);
	
	/**
	 * Report the initialized state of the member id and location fields, the two fields that
	 * addKupciIdMemberField and addLocationField add.
	 */
	boolean isKupciIdMemberFieldInitialized();
	
	boolean isLocationFieldInitialized();
	
	/**
	 * Visibility setters cover the berth size, sorting and electricity attachment fields plus the
	 * reservations management button.
	 */
	void setDolzinaMinFieldVisible(boolean visible);
	
	void setDolzinaMaxFieldVisible(boolean visible);
	
	void setSirinaMinFieldVisible(boolean visible);
	
	void setGlobinaMinFieldVisible(boolean visible);
	
	void setSortByNameFieldVisible(boolean visible);
	
	void setSortByLengthFieldVisible(boolean visible);
	
	void setAttachmentElectricityFieldVisible(boolean visible);
	
	void setAttachmentElectricityAmperageFieldVisible(boolean visible);
	
	void setAttachmentElectricityPlugTypeFieldVisible(boolean visible);
	
	void setReservationsManagementButtonVisible(boolean visible);
	
	/**
	 * Updates the category field's choices from the given Nnpomol list.
	 */
	void updateKategorijaList(List<Nnpomol> nnpomolList);
	
	/**
	 * Each replace method swaps one berth measure field for a dual-measure component, and the flag
	 * says whether its secondary measure part is enabled.
	 */
	void replaceBerthDolzinaMinWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	
	void replaceBerthDolzinaMaxWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	
	void replaceBerthSirinaMinWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	
	void replaceBerthGlobinaMinWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	
	void addKupciIdMemberField();
	
	void addLocationField();
	
}
