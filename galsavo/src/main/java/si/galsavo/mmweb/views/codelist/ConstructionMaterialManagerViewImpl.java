/*
 * Window holding the lazily loaded NnkonsMat table, with insert and edit buttons placed before its
 * page navigation; it carries out the manager presenter's requests. addConstructionMaterialTable
 * must run before addButtons, which uses the table view it stores. addButtons must run before
 * either enable setter.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.NnkonsMat;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ConstructionMaterialEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class ConstructionMaterialManagerViewImpl extends BaseViewWindowImpl implements ConstructionMaterialManagerView {

	private InsertButton insertConstructionMaterialButton;
	private EditButton editConstructionMaterialButton;
	
	private ConstructionMaterialTableViewImpl constructionMaterialTableViewImpl;
	
	public ConstructionMaterialManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public ConstructionMaterialTablePresenter addConstructionMaterialTable(ProxyData proxyData, NnkonsMat nnkonsMatFilterData) {
		// A bus private to the table view and its presenter. The window's presenter bus becomes
		// the table presenter's global bus, so the table presenter can still post to it.
		EventBus localEventBus = new EventBus();
		constructionMaterialTableViewImpl = new ConstructionMaterialTableViewImpl(localEventBus, getProxy());
		ConstructionMaterialTablePresenter constructionMaterialTablePresenter = 
				new ConstructionMaterialTablePresenter(getPresenterEventBus(), localEventBus, proxyData, constructionMaterialTableViewImpl, nnkonsMatFilterData);
		// Only the table component goes into this window's layout; the buttons are placed in the
		// table's navigation bar instead.
		getLayout().addComponent(constructionMaterialTableViewImpl.getLazyCustomTable());
		return constructionMaterialTablePresenter;
	}
	
	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button gets the presenter bus and its own event instance, of the types that
		// ConstructionMaterialManagerPresenter subscribes to.
		insertConstructionMaterialButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new ConstructionMaterialEvents.InsertConstructionMaterialEvent());
		editConstructionMaterialButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new ConstructionMaterialEvents.EditConstructionMaterialEvent());
		
		buttonsLayout.addComponents(insertConstructionMaterialButton, editConstructionMaterialButton);
		
		constructionMaterialTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		super.close();
	}
	
	@Override
	public void setInsertConstructionMaterialButtonEnabled(boolean enabled) {
		insertConstructionMaterialButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditConstructionMaterialButtonEnabled(boolean enabled) {
		editConstructionMaterialButton.setEnabled(enabled);
	}
	
	@Override
	public void showConstructionMaterialFormView(NnkonsMat nnkonsMat) {
		// Opening goes through the proxy's view shower, which receives this window's presenter bus
		// along with the entity.
		getProxy().getViewShower().showConstructionMaterialFormView(getPresenterEventBus(), nnkonsMat);
	}
}
