/*
 * A window view that shows a name filter for application forms and, when its presenter asks, a
 * lazily loaded table of forms beneath it. initView must run first, because it builds the filter
 * form over a new empty ScAppForm bean and creates the content layout that
 * addApplicationFormsTable later appends to. getNameFilter reads the current name back from that
 * same form.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.StyleGenerator;

public class AppFormsViewImpl extends BaseViewWindowImpl implements AppFormsView {
	
	/**
	 * Holds the filter field and, later, the table. It is null until initView runs, so
	 * addApplicationFormsTable must not be called before initView.
	 */
	private VerticalLayout content;
	/**
	 * Bound to the filter bean created in initView; getNameFilter reads its "name" field.
	 */
	private BeanFieldGroup<ScAppForm> form;
	private Component nameFilter;
	
	public AppFormsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void initView() {
		ScAppForm filter = new ScAppForm();		
		form = getProxy().getWebUtilityManager().createFormForBean(ScAppForm.class, filter);
		FieldCreator<ScAppForm> fc = new FieldCreator<>(
				ScAppForm.class, form, null, getPresenterEventBus(), filter, getProxy().getFieldCreatorProxyData());
		
		content = new VerticalLayout();
		content.setSpacing(true);
		content.setMargin(true);
		StyleGenerator.getInstance()
			.addStyle(content, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
		
		nameFilter = fc.createComponentByPropertyID("name", true);
		// Removing the validators lets any value, including an empty one, pass as a filter.
		form.getField("name").removeAllValidators();
		content.addComponent(nameFilter);
		
		setContent(content);
	}
	
	@Override
	public AppFormsTablePresenter addApplicationFormsTable(ProxyData proxyData, ScAppForm filter){
		// Each table gets its own bus, so its internal events stay apart from this view's
		// presenter bus. The table presenter receives both buses.
		EventBus tableEventBus = new EventBus();
		AppFormsTableViewImpl appFormsTableView = new AppFormsTableViewImpl(tableEventBus, getProxy());
		AppFormsTablePresenter tablePresenter = 
				new AppFormsTablePresenter(getPresenterEventBus(), tableEventBus, proxyData, appFormsTableView, filter);
		// The insert button posts on the presenter bus, not the table bus, so this view's
		// presenter handles the add action.
		InsertButton insertButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("STC_ADD_APPFORM"));
		appFormsTableView.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(insertButton);
		content.addComponent(appFormsTableView.getLazyCustomTable());
		return tablePresenter;		
	}
	
	@Override
	public void showAppFormInsertFormView(ScAppForm appForm, boolean readOnly,
			boolean allowDelete) {
		getProxy().getViewShower().showSTCAppFormFormView(getPresenterEventBus(), appForm, readOnly,allowDelete);
	}

	@Override
	public String getNameFilter() {
		// Reads the field's own value, so it reflects what is typed in the field and not only what
		// the bean holds.
		return (String) form.getField("name").getValue();
	}

}
