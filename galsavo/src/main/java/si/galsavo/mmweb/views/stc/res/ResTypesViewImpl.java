/*
 * Builds the resource-type window as a padded vertical layout that receives a paged table with an
 * insert button. The table gets its own event bus. The insert button, the table presenter's
 * reposted selections and the type form all use the window's presenter bus, so the outer presenter
 * handles each of them.
 */
package si.galsavo.mmweb.views.stc.res;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mm.entities.ScResType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.utils.base.StyleGenerator;

public class ResTypesViewImpl extends BaseViewWindowImpl implements ResTypesView {

	private EventBus presenterEventBus;
	private ProxyViewData proxy;
	private VerticalLayout content;
	
	public ResTypesViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		this.presenterEventBus = presenterEventBus;
		this.proxy = proxy;
		initView();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initView() {
		content = new VerticalLayout();
		content.setMargin(true);
		content.setSpacing(true);
		StyleGenerator.getInstance().addStyle(content, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
		setContent(content);
	}

	@Override
	public ResTypesTablePresenter addResTypesTable(ProxyData proxyData) {
		// A fresh bus per table keeps the table's internal events between this table view and its
		// presenter, which receives the window's bus separately for reposting.
		EventBus localEventBus = new EventBus();
		ResTypesTableViewImpl tableView = new ResTypesTableViewImpl(localEventBus, proxy);
		ResTypesTablePresenter tablePresenter = new ResTypesTablePresenter(presenterEventBus, localEventBus, proxyData, tableView);
		
		// The button posts on the window's bus, not the table's, so its click reaches the window's
		// presenter.
		InsertButton addButton = new InsertButton(presenterEventBus, proxy.getTranslation("STC_ADD_NEW_RESTYPE"));
		tableView.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(addButton);
		
		// addComponent appends, so each call adds one more table below any added earlier.
		content.addComponent(tableView.getLazyCustomTable());
		return tablePresenter;
	}
	
	@Override
	public void showResTypeInsertFormView(ScResType resType) {
		proxy.getViewShower().showResTypeFormView(presenterEventBus, resType);
	}
}
