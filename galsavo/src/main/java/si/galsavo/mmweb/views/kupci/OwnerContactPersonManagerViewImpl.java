/*
 * Builds a window for browsing owner contact persons: a form with one "active" filter field, a
 * lazy table driven by its own presenter, and insert and edit buttons. init must run first,
 * because it creates the form and adds the field to the layout. addOwnerContactPersonTable then
 * appends the table, and addButtons places the buttons inside that table's navigation bar. The
 * show methods hand the window's presenter event bus to the view shower so the next windows can be
 * opened.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.KontOsbLastnik;
import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerContactPersonEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * Window that holds an "active" filter field, a lazy contact-person table and the insert/edit
 * buttons.
 */
public class OwnerContactPersonManagerViewImpl extends BaseViewWindowImpl implements OwnerContactPersonManagerView {
	
	/**
	 * Form wrapping the filter bean given to init; the field creator builds its fields from it.
	 */
	private BeanFieldGroup<VKontOsbLastnik> kontOsbLastnikForm;
	private FieldCreator<VKontOsbLastnik> kontOsbLastnikFieldCreator;
	
	private InsertButton insertOwnerContactPersonButton;
	private EditButton editOwnerContactPersonButton;
	
	/**
	 * Set only by addOwnerContactPersonTable; addButtons reads it, so the table must be added
	 * before the buttons.
	 */
	private OwnerContactPersonTableViewImpl ownerContactPersonTableViewImpl;
	
	public OwnerContactPersonManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void init(VKontOsbLastnik kontOsbLastnikFilterData) {
		// No data source map is passed, so fields are created without list data sources.
		initFormsAndFieldCreators(kontOsbLastnikFilterData, null);
		initLayout();
	}

	private void initLayout() {
		// Only the "active" property gets a field; it is bound to the same filter bean the table
		// presenter receives.
		Component activeField = kontOsbLastnikFieldCreator.createComponentByPropertyID("active");
		getLayout().addComponent(activeField);
	}
	
	private void initFormsAndFieldCreators(VKontOsbLastnik kontOsbLastnik, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is created for the given bean object itself, so the "active" field edits that
		// filter instance.
		kontOsbLastnikForm = getProxy().getWebUtilityManager().createFormForBean(VKontOsbLastnik.class, kontOsbLastnik);
		// The data source map may be null, as it is when called from init.
		kontOsbLastnikFieldCreator = new FieldCreator<>(VKontOsbLastnik.class, kontOsbLastnikForm, 
															dataSourceMap, getPresenterEventBus(), kontOsbLastnik, getProxy().getFieldCreatorProxyData());
	}

	@Override
	public OwnerContactPersonTablePresenter addOwnerContactPersonTable(ProxyData proxyData, VKontOsbLastnik kontOsbLastnikFilterData) {
		// The table gets its own event bus so its internal events stay inside the table; the
		// presenter also receives the window's bus for outward events.
		EventBus localEventBus = new EventBus();
		ownerContactPersonTableViewImpl = new OwnerContactPersonTableViewImpl(localEventBus, getProxy());
		// The presenter is built with the window bus, the local bus, the caller's filter bean and
		// the default table row count.
		OwnerContactPersonTablePresenter ownerContactPersonTablePresenter =
				new OwnerContactPersonTablePresenter(getPresenterEventBus(), localEventBus, proxyData, ownerContactPersonTableViewImpl, kontOsbLastnikFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		
		// Components are added in call order, so the table sits below the "active" field only when
		// init ran first.
		getLayout().addComponent(ownerContactPersonTableViewImpl.getLazyCustomTable());
		
		return ownerContactPersonTablePresenter;
	}

	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Both buttons get the window's presenter bus rather than the table's local bus, each with
		// its own event object.
		insertOwnerContactPersonButton = new InsertButton(getPresenterEventBus(),
				getProxy().getLocale(), new OwnerContactPersonEvents.InsertOwnerContactPersonEvent());
		editOwnerContactPersonButton = new EditButton(getPresenterEventBus(),
				getProxy().getLocale(), new OwnerContactPersonEvents.EditOwnerContactPersonEvent());
		
		buttonsLayout.addComponents(insertOwnerContactPersonButton, editOwnerContactPersonButton);
		// The buttons go into the table's page navigation component, ahead of the navigation
		// controls, so they stay next to the paging controls.
		ownerContactPersonTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		// Wraps the window's close so presenters can close it through the view interface.
		close();
	}

	@Override
	public void setInsertOwnerContactPersonButtonEnabled(boolean enabled) {
		// The button setters below assume addButtons has already created the buttons.
		insertOwnerContactPersonButton.setEnabled(enabled);
	}

	@Override
	public void setEditOwnerContactPersonButtonEnabled(boolean enabled) {
		editOwnerContactPersonButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertOwnerContactPersonButtonVisible(boolean visible) {
		insertOwnerContactPersonButton.setVisible(visible);
	}

	@Override
	public void setEditOwnerContactPersonButtonVisible(boolean visible) {
		editOwnerContactPersonButton.setVisible(visible);
	}

	@Override
	public void showOwnerContactPersonOptionsView(VKontOsbLastnik kontOsbLastnik) {
		// Each show method passes this window's presenter bus along with its argument to the view
		// shower.
		getProxy().getViewShower().showOwnerContactPersonOptionsView(getPresenterEventBus(), kontOsbLastnik);
	}

	@Override
	public void showOwnerContactPersonFormView(KontOsbLastnik kontOsbLastnik) {
		// Takes the editable entity type here, while the options view above takes the view row
		// type.
		getProxy().getViewShower().showOwnerContactPersonFormView(getPresenterEventBus(), kontOsbLastnik);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		// Only the owner's id is passed, not an entity.
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

}
