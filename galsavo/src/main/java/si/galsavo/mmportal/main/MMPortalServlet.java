package si.galsavo.mmportal.main;

import com.vaadin.annotations.VaadinServletConfiguration;
import com.vaadin.cdi.server.VaadinCDIServlet;
import com.vaadin.server.DeploymentConfiguration;
import com.vaadin.server.ServiceException;
import com.vaadin.server.SessionInitEvent;
import com.vaadin.server.SessionInitListener;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinResponse;
import com.vaadin.server.VaadinServletService;
import com.vaadin.server.VaadinSession;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.ejb.SettingsEJB;
import si.galsavo.mm.enums.SNastavitveNaziv;

@WebServlet(name = MMPortalServlet.NAME, value = {MMPortalServlet.SERVLET_PATH}, asyncSupported = true)
@VaadinServletConfiguration(productionMode = true,  ui = MMPortalUI.class)
public class MMPortalServlet extends VaadinCDIServlet {
	public static final String NAME = "MarinaMasterPortal";
	public static final String SERVLET_PATH = "/portal/*";
	
	// A single instance is added by the listener below to every new session this servlet creates.
	private MMPortalUIProvider uiProvider = new MMPortalUIProvider();
	
	@Override
    protected void servletInitialized() throws ServletException {
        super.servletInitialized();
        getService().addSessionInitListener(new SessionInitListener() {
            public void sessionInit(SessionInitEvent event) throws ServiceException {
                event.getSession().addUIProvider(uiProvider);
                // The timeout is in seconds: the settings value when it is not null, otherwise the
                // enum default. It is read once per session start, so a changed setting only
                // affects sessions created afterwards.
                event.getSession().getSession().setMaxInactiveInterval(SettingsEJB.webAppUserMaxInactiveIntervalStatic == null ? 
                		(Integer)SNastavitveNaziv.WEB_APP_USER_MAX_INACTIVE_INTERVAL.getDefaultValue() : SettingsEJB.webAppUserMaxInactiveIntervalStatic);
            }
        });
    }
	
	@Override
    protected VaadinServletService createServletService(DeploymentConfiguration deploymentConfiguration) throws ServiceException {
        VaadinServletService service = new VaadinServletService(this, deploymentConfiguration) {
			@Override
            public void requestEnd(VaadinRequest request, VaadinResponse response, VaadinSession session) {
                super.requestEnd(request, response, session);
                // Runs after Vaadin's own end-of-request work, for every request this service
                // handles, including Vaadin's internal ones.
                saveNonVaadinPostParametersFromRequestToSession(request, session);
            }
        };
        // The service is initialised before it is returned, since this override replaces the
        // servlet's default service creation.
        service.init();
        return service;
    }
	
	private void saveNonVaadinPostParametersFromRequestToSession(VaadinRequest request, VaadinSession session) {
		// Only POST requests go on; the method is compared after trimming and upper-casing, so a
		// method of " post " also passes.
		if ((StringUtils.isBlank(request.getMethod()) || !StringUtils.areTrimmedUpperStrEql(request.getMethod(), "POST"))) {
    		return;
    	}
		Map<String, String[]> nonVaadinPostParameters = getNonVaadinParametersFromRequest(request);
    	// A null or empty result leaves any earlier stored map in place, so a POST carrying only
    	// "v-" parameters does not clear it.
    	if (Objects.nonNull(nonVaadinPostParameters) && nonVaadinPostParameters.size() > 0) {
    		session.setAttribute("POST_PARAMETERS", nonVaadinPostParameters);
    	}   	
	}
	
	private Map<String, String[]> getNonVaadinParametersFromRequest(VaadinRequest request) {
    	if (Objects.isNull(request.getParameterMap())) {
    		return null;
    	}
    	Map<String, String[]> nonVaadinParameters = new HashMap<>();
    	for (String parameterName : request.getParameterMap().keySet()) {
    		// Example: the names "v-uiId", "orderId" and a blank name yield a map holding only
    		// "orderId" with its value array.
    		if (StringUtils.isNotBlank(parameterName) && !parameterName.startsWith("v-")) {
    			nonVaadinParameters.put(parameterName, request.getParameterMap().get(parameterName));
    		}
    	}
    	return nonVaadinParameters;
    }
}
