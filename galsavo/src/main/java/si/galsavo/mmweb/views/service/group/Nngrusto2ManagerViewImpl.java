/*
 * Vaadin implementation of the manager view. It places insert and edit buttons in the table's
 * page-navigation bar and hands form opening to the proxy's view shower. Each button is built with
 * the presenter bus and a fixed insert or edit event object, and the manager presenter subscribes
 * to those event types.
 */
package si.galsavo.mmweb.views.service.group;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.Nngrusto2;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.NngrustoEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class Nngrusto2ManagerViewImpl extends Nngrusto2SearchViewImpl implements Nngrusto2ManagerView {
	
	/**
	 * Both buttons stay null until initView runs, so calling either enable setter earlier throws
	 * NullPointerException.
	 */
	private InsertButton insertNngrusto2Button;
	private EditButton editNngrusto2Button;
	
	public Nngrusto2ManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertNngrusto2Button = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new NngrustoEvents.InsertNngrusto2Event());
		editNngrusto2Button = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new NngrustoEvents.EditNngrusto2Event());
		buttonsLayout.addComponents(new Component[]{insertNngrusto2Button, editNngrusto2Button});
		// Relies on addNngrusto2Table having run during the search presenter's setup; before that,
		// getNngrusto2TableView returns null.
		getNngrusto2TableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertNngrusto2ButtonEnabled(boolean enabled) {
		insertNngrusto2Button.setEnabled(enabled);
	}

	@Override
	public void setEditNngrusto2ButtonEnabled(boolean enabled) {
		editNngrusto2Button.setEnabled(enabled);
	}
	
	@Override
	public void showNngrusto2FormView(Nngrusto2 nngrusto2) {
		// Passes the entity unchanged: a new empty Nngrusto2 for insert, or the entity looked up
		// again by key for edit.
		getProxy().getViewShower().showNngrusto2FormView(getPresenterEventBus(), nngrusto2);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
}
