/*
 * Builds a window form for editing one Questionnaire bean. init first binds the bean to a field
 * group and makes a field creator over it, then places the created fields in a three-column grid
 * with a shared buttons bar below it. The later setters look fields up in that field group by
 * property id, so they only work after init has run. Warnings and errors go to the proxy's window
 * manager along with the presenter event bus.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicCheckBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class QuestionnaireFormViewImpl extends BaseViewWindowImpl implements QuestionnaireFormView {
	
	/**
	 * Assigned only in initFormsAndFieldCreators, so it is null until init runs; calling any
	 * getField-based setter before that throws NullPointerException.
	 */
	private BeanFieldGroup<Questionnaire> questionnaireForm;
	/**
	 * Built over questionnaireForm and the same questionnaire, with dataSourceMap and the
	 * presenter event bus passed in.
	 */
	private FieldCreator<Questionnaire> questionnaireFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;
	
	public QuestionnaireFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Questionnaire questionnaire, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout calls questionnaireFieldCreator, which stays null until
		// initFormsAndFieldCreators has assigned it.
		initFormsAndFieldCreators(questionnaire, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Questionnaire questionnaire, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field group is created for the very questionnaire instance passed to init, and that
		// instance is also handed to the field creator below.
		questionnaireForm = getProxy().getWebUtilityManager().createFormForBean(Questionnaire.class, questionnaire);
		questionnaireFieldCreator = new FieldCreator<Questionnaire>(Questionnaire.class, questionnaireForm,
				dataSourceMap, getPresenterEventBus(), questionnaire, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The placement below uses columns 0 to 2 and rows 0 to 9, which matches the 3 and 10
		// passed here; adding another grid row means raising the 10.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 10, getProxy().getStyleGenerator());
		// Property ids are plain strings, so renaming a Questionnaire property is not caught by
		// the compiler and must be updated here and in the setters below.
		Component nnlocationIdField = questionnaireFieldCreator.createComponentByPropertyID("nnlocationId");
		Component nameField = questionnaireFieldCreator.createComponentByPropertyID("name");
		// Name spans columns 0 and 1 of its row, so full width lets it fill both cells.
		nameField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component codeField = questionnaireFieldCreator.createComponentByPropertyID("code");
		Component typeField = questionnaireFieldCreator.createComponentByPropertyID("type");
		Component idWebPageTemplateField = questionnaireFieldCreator.createComponentByPropertyID("idWebPageTemplate");
		Component idWebPageTemplateSuccessField = questionnaireFieldCreator.createComponentByPropertyID("idWebPageTemplateSuccess");
		Component idEmailTemplateField = questionnaireFieldCreator.createComponentByPropertyID("idEmailTemplate");
		Component idPrintModuleField = questionnaireFieldCreator.createComponentByPropertyID("idPrintModule");
		Component expiryPeriodField = questionnaireFieldCreator.createComponentByPropertyID("expiryPeriod");
		Component languageCodeField = questionnaireFieldCreator.createComponentByPropertyID("languageCode");
		Component viewWidthField = questionnaireFieldCreator.createComponentByPropertyID("viewWidth");
		Component viewHeightField = questionnaireFieldCreator.createComponentByPropertyID("viewHeight");
		Component idDuplicateCheckOwnerField = questionnaireFieldCreator.createComponentByPropertyID("idDuplicateCheckOwner");
		Component idDuplicateCheckBoatField = questionnaireFieldCreator.createComponentByPropertyID("idDuplicateCheckBoat");
		// Header and footer each span all three columns, so they get full width and a fixed height
		// of 80 points.
		Component headerField = questionnaireFieldCreator.createComponentByPropertyID("header");
		headerField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		headerField.setHeight(80, Sizeable.Unit.POINTS);
		Component footerField = questionnaireFieldCreator.createComponentByPropertyID("footer");
		footerField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		footerField.setHeight(80, Sizeable.Unit.POINTS);
		Component portalField = questionnaireFieldCreator.createComponentByPropertyID("portal");
		Component portalLoginScreenField = questionnaireFieldCreator.createComponentByPropertyID("portalLoginScreen");
		Component portalMainScreenField = questionnaireFieldCreator.createComponentByPropertyID("portalMainScreen");
		Component userLogField = questionnaireFieldCreator.createComponentByPropertyID("userLog");
		Component manualOwnerBoatInsertField = questionnaireFieldCreator.createComponentByPropertyID("manualOwnerBoatInsert");
		Component actField = questionnaireFieldCreator.createComponentByPropertyID("act");
		
		// The counter moves down one grid row after each group of placements: nnlocationId alone
		// in row 0, name and code in row 1, and so on down to userLog, manualOwnerBoatInsert and
		// act in row 9.
		int row = 0;
		contentGrid.addComponent(nnlocationIdField, 0, row);
		row ++;
		// The five-argument addComponent places the field from column 0 to column 1 of this row,
		// leaving column 2 for code.
		contentGrid.addComponent(nameField, 0, row, 1, row);
		contentGrid.addComponent(codeField, 2, row);
		row ++;
		contentGrid.addComponent(typeField, 0, row);
		contentGrid.addComponent(idWebPageTemplateField, 1, row);
		contentGrid.addComponent(idWebPageTemplateSuccessField, 2, row);
		row ++;
		contentGrid.addComponent(idEmailTemplateField, 0, row);
		contentGrid.addComponent(idPrintModuleField, 1, row);
		contentGrid.addComponent(expiryPeriodField, 2, row);
		row ++;
		contentGrid.addComponent(languageCodeField, 0, row);
		contentGrid.addComponent(viewWidthField, 1, row);
		contentGrid.addComponent(viewHeightField, 2, row);
		row ++;
		// Only two fields go in this row, so column 2 stays empty.
		contentGrid.addComponent(idDuplicateCheckOwnerField, 0, row);
		contentGrid.addComponent(idDuplicateCheckBoatField, 1, row);
		row ++;
		// Columns 0 to 2 of one row, matching the full width set on the header above.
		contentGrid.addComponent(headerField, 0, row, 2, row);
		row ++;
		contentGrid.addComponent(footerField, 0, row, 2, row);
		row ++;
		contentGrid.addComponent(portalField, 0, row);
		contentGrid.addComponent(portalLoginScreenField, 1, row);
		contentGrid.addComponent(portalMainScreenField, 2, row);
		row ++;
		contentGrid.addComponent(userLogField, 0, row);
		contentGrid.addComponent(manualOwnerBoatInsertField, 1, row);
		contentGrid.addComponent(actField, 2, row);
		
		// The buttons post to the presenter event bus; addComponents appends in order, so they
		// appear below the grid.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors pass the presenter event bus to the window manager, but
		// notifications below do not.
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
	public void setNameFieldInputRequired() {
		// Uses the field bound to the name property in questionnaireForm, which exists only after
		// init.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(questionnaireForm.getField("name"));
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		// BeanFieldGroup.getField returns null for an id with no bound field, so an unknown id
		// here ends in NullPointerException.
		questionnaireForm.getField(id).setEnabled(enabled);	
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		questionnaireForm.getField(id).setVisible(visible);
	}
	
	/**
	 * The cast requires the userLog field to be a BasicCheckBox; any other field type throws
	 * ClassCastException.
	 */
	@Override
	public void setUserLogFieldValue(Boolean value) {
		((BasicCheckBox)questionnaireForm.getField("userLog")).setValue(value);
	}

}
