/*
 * Builds a window form for editing one Nrights bean. init binds the bean to a BeanFieldGroup,
 * wraps it in a FieldCreator with the given data source map, and then lays out four fields above a
 * common buttons bar. The presenter drives it through the view interface: it sets the caption,
 * marks the pravica and komentar fields as required or toggles whether pravica is enabled, and
 * shows warnings, errors and notifications through the window manager. The field methods read
 * rightsForm, so they only work after init has run.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nrights;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class NrightsFormViewImpl extends BaseViewWindowImpl implements NrightsFormView {
	
	private BeanFieldGroup<Nrights> rightsForm;
	private FieldCreator<Nrights> rightsFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;
	
	public NrightsFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nrights nrights, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout pulls its components from rightsFieldCreator, which
		// initFormsAndFieldCreators must create first.
		initFormsAndFieldCreators(nrights, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nrights nrights, Map<String, ListDataSource<?>> dataSourceMap) {
		// The same Nrights instance is passed to the form and to the FieldCreator, so both work on
		// one bean.
		rightsForm = getProxy().getWebUtilityManager().createFormForBean(Nrights.class, nrights);
		rightsFieldCreator = new FieldCreator<>(Nrights.class, rightsForm, dataSourceMap, getPresenterEventBus(),
				nrights, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The grid is two columns wide and four rows high, one row for each field placed below.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 4, getProxy().getStyleGenerator());
		
		Component pravicaField = rightsFieldCreator.createComponentByPropertyID("pravica");
		// pravica gets a fixed width and sits in column 0 alone, while the other three fields span
		// both columns at full width.
		pravicaField.setWidth(260, Sizeable.Unit.POINTS);
		Component komentarField = rightsFieldCreator.createComponentByPropertyID("komentar");
		komentarField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component komentarTujField = rightsFieldCreator.createComponentByPropertyID("komentarTuj");
		komentarTujField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component interniOpisField = rightsFieldCreator.createComponentByPropertyID("interniOpis");
		interniOpisField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// Only interniOpis gets an explicit height, which makes it the one taller field at the
		// bottom of the grid.
		interniOpisField.setHeight(70, Sizeable.Unit.POINTS);
		
		int row = 0;
		contentGrid.addComponent(pravicaField, 0, row);
		row++;
		contentGrid.addComponent(komentarField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(komentarTujField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(interniOpisField, 0, row, 1, row);

		// The buttons bar is built with the presenter event bus and the proxy locale, and it is
		// added below the grid.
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
	public void setPravicaFieldInputRequired() {
		// getField returns the field bound to the property id, so this call and the two below need
		// rightsForm, which exists only after init.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(rightsForm.getField("pravica"));
	}
	
	@Override
	public void setKomentarFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(rightsForm.getField("komentar"));
	}

	@Override
	public void setPravicaFieldEnabled(boolean enabled) {
		rightsForm.getField("pravica").setEnabled(enabled);
	}	
}
