/*
 * Defines the contract the search presenter uses to drive its screen. The view receives the filter
 * object and choice lists through init, creates the results table presenter, and exposes per-field
 * setters for clearing values, tab selection, the location fields' enabled and visible state, and
 * reloading the dock lists.
 */
package si.galsavo.mmweb.views.plovilakupci;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselOwnerSearchView extends BaseView {

	/**
	 * Called once from the presenter's init, after defaults are filled; the map keys are filter
	 * property names such as idLocationTemp.
	 */
	void init(VKupciPlovila kupciPlovilaFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * The returned presenter is kept by the search presenter, which calls goToFirstPageAndSearch
	 * and getLastResultList on it.
	 */
	VesselOwnerTablePresenter addVesselOwnerTable(ProxyData proxy, VKupciPlovila kupciPlovilaFilterData);

	void showResultsOnSearch();

	void setViewHeight(int viewHeight);

	void selectAllBoatsAndOwnersTab();
	void selectTransitBoatsTab();

	void setPlovilaImeFieldValue(String value);
	void setPlovilaRegistrskaNFieldValue(String value);
	void setPlovilaModelFieldValue(String value);
	void setPlovilaNtipFieldValue(String value);
	void setPlovilaNZastavaFieldValue(String value);

	/**
	 * Location fields take a location id; passing null clears the field.
	 */
	void setTempLocationFieldValue(Long value);
	void setTrenutnaKategorijaFieldValue(String value);
	void setTrenutniObjektPrivezaFieldValue(String value);
	void setTrenutnaNPrivezaFieldValue(String value);
	void setTrenutnoDoFieldValue(LocalDate value);

	void setContractLocationFieldValue(Long value);
	void setPogodbenaKategorijaFieldValue(String value);
	void setPogodbeniObjektPrivezaFieldValue(String value);
	void setPogodbenaNPrivezaFieldValue(String value);
	void setPogodbaDoFieldValue(LocalDate value);

	void setKupciPriimekFieldValue(String value);
	void setKupciImeFieldValue(String value);
	void setKupciNdrzavaFieldValue(String value);
	void setKupciVrstaFieldValue(String value);
	void setKupciEmailFieldValue(String value);
	void setTelephoneFieldValue(String value);
	void setKupciManagerFieldValue(String value);
	void setKupciDavcnaStevilkaFieldValue(String value);

	void setYachtClubIdFieldValue(String value);

	void setKupciIntCodeFieldValue(String value);
	void setKupciVehicleRegistrationNumFieldValue(String value);
	void setKupciIdMemberFieldValue(String value);
	void setKupciNDokumentaFieldValue(String value);
	void setGeneralSearchFieldValue(String value);



	void setTempLocationFieldEnabled(boolean enabled);
	void setContractLocationFieldEnabled(boolean enabled);
	void setTempLocationFieldVisible(boolean visible);
	void setContractLocationFieldVisible(boolean visible);
	void focusYachtClubIdField();
	/**
	 * Called right after the selected dock value is cleared, with docks filtered by the current
	 * location and area.
	 */
	void updateTrenutnaKategorijaList(List<Nnpomol> dockList);
	void updatePogodbenaKategorijaList(List<Nnpomol> dockList);
}
