/*
 * Declares what the crane search presenter needs from its form. It covers one-time setup with the
 * shared filter object and option lists, embedding the results table, clearing fields and showing
 * results. It also covers toggling field visibility and enabled state, setting single field values
 * and replacing the options of the planner type, lift and service fields.
 */
package si.galsavo.mmweb.views.najave;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface CraneSearchView extends BaseView{

	/**
	 * The presenter calls this once, before any other setter, passing option lists keyed by filter
	 * property name.
	 */
	void init(VNajave najaveFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Returns the table presenter so the caller can start searches on it.
	 */
	CraneTablePresenter addCraneTable(ProxyData proxy, VNajave najaveFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

	void setNnlocationIdFieldEnabled(boolean enabled);
	void setPlannerTypesFieldVisible(boolean visible);
	void setNnlocationIdFieldVisible(boolean visible);
	void setDatumFieldVisible(boolean visible);
	void setDateFromFilterFieldVisible(boolean visible);
	void setDateToFilterFieldVisible(boolean visible);
	void setFilterEmptyDateTimeFieldVisible(boolean visible);

	void setDatumFieldValue(LocalDate datum);
	void setDateFromFilterFieldValue(LocalDate dateFrom);
	void setDateToFilterFieldValue(LocalDate dateTo);
	/**
	 * Passing null clears the lift selection, which the presenter does when the selected lift is
	 * no longer offered.
	 */
	void setSifraDvigalaFieldValue(String sifraDvigala);
	void setSifraStoritveFieldValue(String sifraStoritve);

	/**
	 * These replace only a field's options; the presenter removes selections that are no longer
	 * offered separately.
	 */
	void updatePlannerTypesFieldValues(List<VrstaNajave> plannerTypes);
	void updateSifraDvigalaFieldValues(List<Nndvigal> lifts);
	void updateSifraStoritveFieldValues(List<MNnstomar> services);

}
