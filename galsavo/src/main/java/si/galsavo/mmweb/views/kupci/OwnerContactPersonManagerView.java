/*
 * Declares what a manager window for VKontOsbLastnik rows must offer its presenter: setup from a
 * filter row, an embedded lazily paged table, insert and edit buttons that can be enabled or
 * shown, closing, and opening the options, form and owner-info windows.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.KontOsbLastnik;
import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerContactPersonManagerView extends BaseView {

	public void init(VKontOsbLastnik kontOsbLastnikFilterData);
	/**
	 * The view creates the embedded table and hands back its presenter, which pages rows through
	 * the given filter row.
	 */
	public OwnerContactPersonTablePresenter addOwnerContactPersonTable(ProxyData proxyData, VKontOsbLastnik kontOsbLastnikFilterData);
	public void addButtons();
	public void closeView();
	
	public void setInsertOwnerContactPersonButtonEnabled(boolean enabled);
	public void setEditOwnerContactPersonButtonEnabled(boolean enabled);

	public void setInsertOwnerContactPersonButtonVisible(boolean visible);
	public void setEditOwnerContactPersonButtonVisible(boolean visible);
	
	public void showOwnerContactPersonOptionsView(VKontOsbLastnik kontOsbLastnik);
	public void showOwnerContactPersonFormView(KontOsbLastnik kontOsbLastnik);
	public void showOwnerInfoView(Long idLastnika);
	
}
