/*
 * Builds the window form for one Nnpopust discount. init binds the given entity to a bean field
 * group, creates one component per property through FieldCreator and lays them out in a bordered
 * grid above a shared button bar. The presenter drives it only through the DiscountFormView
 * methods. Messages go through the window manager with the presenter bus, and closeView closes the
 * window. init must run before setFieldInputRequiredById, because the form is null until then.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpopust;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class DiscountFormViewImpl extends BaseViewWindowImpl implements DiscountFormView {

	/**
	 * Field group bound to the entity passed to init; setFieldInputRequiredById looks fields up
	 * here by property id.
	 */
	private BeanFieldGroup<Nnpopust> nnpopustForm;
	private FieldCreator<Nnpopust> nnpopustFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public DiscountFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Nnpopust nnpopust, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnpopust, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nnpopust nnpopust, Map<String, ListDataSource<?>> dataSourceMap) {
		nnpopustForm = getProxy().getWebUtilityManager().createFormForBean(Nnpopust.class, nnpopust);
		// FieldCreator receives the form, the bean, the presenter's data source map and its bus,
		// so every component built below shares them.
		nnpopustFieldCreator = new FieldCreator<>(Nnpopust.class, nnpopustForm, dataSourceMap, getPresenterEventBus(), nnpopust,
											      getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 4, getProxy().getStyleGenerator());
		Component storitevField = nnpopustFieldCreator.createComponentByPropertyID("storitev");
		Component tipField = nnpopustFieldCreator.createComponentByPropertyID("tip");
		Component popustField = nnpopustFieldCreator.createComponentByPropertyID("popust");
		Component namenpopustField = nnpopustFieldCreator.createComponentByPropertyID("namenpopust");
		Component odVredField = nnpopustFieldCreator.createComponentByPropertyID("odVred");
		Component doVredField = nnpopustFieldCreator.createComponentByPropertyID("doVred");
		Component activeField = nnpopustFieldCreator.createComponentByPropertyID("active");
		
		// Fields go in pairs: row++ runs only after the second column is filled. Rows 0 to 2
		// therefore hold storitev/tip, popust/namenpopust and odVred/doVred. active sits alone in
		// column 0 of row 3, the last row of the 2x4 grid.
		int row = 0;
		contentGrid.addComponent(storitevField, 0, row);
		contentGrid.addComponent(tipField, 1, row++);
		contentGrid.addComponent(popustField, 0, row);
		contentGrid.addComponent(namenpopustField, 1, row++);
		contentGrid.addComponent(odVredField, 0, row);
		contentGrid.addComponent(doVredField, 1, row++);
		contentGrid.addComponent(activeField, 0,  row);	
		// No button types are passed, so the layout's default button set is used; it is given the
		// presenter bus.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setFieldInputRequiredById(String propertyId) {
		// The id must name a property bound in nnpopustForm; the field is taken from the group,
		// not from the grid.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nnpopustForm.getField(propertyId));
	}
}
