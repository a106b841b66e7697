/*
 * Adds the insert and edit buttons to the search view, along with their enabling and opening the
 * subtype form for a given entity.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.mm.entities.NsaldkontSubtype;

public interface SaldkontSubtypeManagerView extends SaldkontSubtypeSearchView {

	void initView();

	void closeView();

	void setInsertSaldkontSubtypeButtonEnabled(boolean enabled);

	void setEditSaldkontSubtypeButtonEnabled(boolean enabled);

	void showSaldkontSubtypeFormView(NsaldkontSubtype nsaldkontSubtype);

}
