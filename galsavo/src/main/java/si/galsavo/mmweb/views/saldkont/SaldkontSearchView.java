/*
 * Contract the search presenter uses to build and drive its screen. The add…Field methods each
 * append one filter input and are called in a fixed sequence, some only when the owner is unknown.
 * Table, footer, selection and owner-search methods follow the filter setup.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VSaldkontZap;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface SaldkontSearchView extends BaseView {

	/**
	 * Receives the filter object and a map from filter property name to dropdown source list.
	 */
	void init(VSaldkont saldkontFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	void closeView();

	/**
	 * The flag carries whether the user holds the right to switch location.
	 */
	void addNnlocationIdField(boolean switchLocationRight);

	void addSdkRnTipField();

	void addSdkRnPlField();

	void addDatumOdField();

	void addDatumDoField();

	void addNRacunaField();

	void addNlistineField();

	void addOutstandingField();

	void addZaPlaciloField();

	void addKomentarField();

	void addPlovilaImeField();

	void addIdPlovilaField();

	void addOwnerFilterField();

	void addIdKupcaField();

	void addKupciNKkField();

	void addKupciIntCodeField();

	void addKupciVrstaField();

	void addShowOpenDocumentsField();

	void addFilterButtons();

	void addTableLayout();

	/**
	 * Returns the table presenter that the caller keeps for running searches and reading results.
	 */
	SaldkontTablePresenter addSaldkontTable(ProxyData proxy, VSaldkont saldkontFilterData);

	void setSaldkontTableFooterVisible(boolean visible);

	/**
	 * The presenter passes keys outstanding, invoiceAmount and payedAmount with values already
	 * formatted for the locale.
	 */
	void setTableFooterValues(Map<String, String> footerValues);

	SaldkontZapTablePresenter addSaldkontZapTable(ProxyData proxy, VSaldkontZap saldkontZapFilterData);

	void clearAllFormFields();

	void setIdKupcaFieldValue(String idKupca);

	void showResultsOnSearch();

	void focusView();

	void updateSaldkontZapTablePropertySetId(String propertySetId);

	/**
	 * Rows are addressed by saldkont id rather than by bean.
	 */
	void selectSaldkont(Long saldkontIdSaldkont);

	void unselectSaldkont(Long idSaldkont);

	void showOwnerSearchView(Kupci probableOwner);

	void closeOwnerSearchView();

}
