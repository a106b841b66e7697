/*
 * Form view contract for one SRdPromet line. It covers binding the entity with its choice lists,
 * dialogs and notifications, marking fields required or read-only, and setting field values that
 * the presenter also copies into the entity.
 */
package si.galsavo.mmweb.views.warehouse;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SRdPromet;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.views.base.BaseView;

public interface WarehouseVariousTrafficFormView extends BaseView {

	/**
	 * The map is keyed by property id, for example idDavek, and gives the choice list for that
	 * field.
	 */
	void init(SRdPromet sRdPromet, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String message);
	void showError(String message);
	void showNotification(String notification);
	void showQuestion(String senderId, String question);
	void closeView();
	void setDeleteButtonVisible(boolean visible);
	void setArtikelNazivFieldInputRequired();
	void setNazivFieldInputRequired();
	void setKolicinaFieldInputRequired();
	void setCenaFieldInputRequired();
	void setRabatFieldInputRequired();
	void setDavStopnjaFieldInputRequired();
	void setArtikelNazivFieldEnabled(boolean enabled);
	void setEnotaFieldEnabled(boolean enabled);
	void setDavStopnjaFieldEnabled(boolean enabled);
	void setBrutoFieldEnabled(boolean enabled);
	void setArtikelNazivFieldValue(String artikelNaziv);
	void setNazivFieldValue(String naziv);
	void setEnotaFieldValue(String enota);
	void setKolicinaFieldValue(BigDecimal kolicina);
	void setCenaFieldValue(BigDecimal cena);
	void setIdDavekFieldValue(Long idDavek);
	void setDavStopnjaFieldValue(BigDecimal davStopnja);
	void setBrutoFieldValue(BigDecimal bruto);
	/**
	 * Opens the article search and returns its presenter so the caller can close the search later.
	 */
	WarehouseArticleSearchPresenter showWarehouseArticleSearchView(VSArtikli vsArtikli);
}
