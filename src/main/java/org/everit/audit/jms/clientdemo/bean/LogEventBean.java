package org.everit.audit.jms.clientdemo.bean;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Properties;

import javax.faces.application.FacesMessage;
import javax.faces.event.AjaxBehaviorEvent;
import javax.naming.NamingException;

import org.everit.audit.api.dto.Event;
import org.everit.audit.api.dto.EventData;
import org.everit.audit.jms.client.service.AuditJmsService;
import org.everit.audit.jms.client.service.impl.AuditJmsServiceImpl;
import org.everit.util.core.faces.MessageUtil;

/**
 * Backing bean that contains JMS logger jsf component functionality.
 * 
 */
public class LogEventBean {

    /**
     * JNDI settings file path.
     */
    private static final String PROPERTIES_PATH = "/org/everit/audit/jndiSettings.properties";

    /**
     * Name of jndi property of {@link AuditJmsService}.
     */
    private static final String CONNECTION_FACTORY_JNDI_NAME_KEY =
            "connectionFactoryJndiName";

    /**
     * Name of jndi property of {@link AuditJmsService}.
     */
    private static final String QUEUE_JNDI_NAME_KEY = "queueJndiName";

    private static final int EVENT_DATA_COUNT = 10;

    private AuditJmsService jmsService;

    public AuditJmsService getJmsService() {
        // The service is created on first use; when creation fails the field stays null, so the
        // next call tries again.
        if (jmsService == null) {
            initJmsService();
        }
        return jmsService;
    }

    private Event getNewEvent() {
        EventData[] edArray = new EventData[EVENT_DATA_COUNT];
        // With EVENT_DATA_COUNT of 10 this yields testData0_Name/testData0_Value through
        // testData9_Name/testData9_Value.
        for (int i = 0; i < edArray.length; i++) {
            edArray[i] =
                    new EventData("testData" + i + "_Name", true, "testData" + i
                            + "_Value");
        }
        return new Event(null, "demoJmsEvent", "testApp", new Date(), edArray);
    }

    /**
     * reads jndi properties to start {@link AuditJmsService}.
     */
    private void initJmsService() {
        Properties properties = new Properties();
        try {
            // Class lookup resolves the leading slash as an absolute resource path
            InputStream inputStream =
                    getClass().getResourceAsStream(PROPERTIES_PATH);
            if (inputStream == null) {
                throw new IOException(PROPERTIES_PATH + " is not on the classpath");
            }
            properties.load(inputStream);
            inputStream.close();
            String connectionFactoryJndiName =
                    properties.getProperty(CONNECTION_FACTORY_JNDI_NAME_KEY);
            // A key absent from the file yields null, and that null is handed on to the service
            // constructor as is.
            String queueJndiName = properties.getProperty(QUEUE_JNDI_NAME_KEY);
            // Naming failures get their own message, separate from read failures, so the user is
            // pointed at the file's content rather than its presence.
            try {
                jmsService = new AuditJmsServiceImpl(connectionFactoryJndiName,
                        queueJndiName);
            } catch (NamingException e) {
                MessageUtil.showErrorMessage("Can not instantiate AuditJmsService. Check jndiSettings.properties");
                e.printStackTrace();
            }
        } catch (IOException e) {
            MessageUtil.showErrorMessage("Can't find jndiSettings.properties");
            e.printStackTrace();
        }
    }

    /**
     * Every call builds and sends a fresh event, then confirms it. Without a service only the
     * error message of its creation is shown.
     */
    public void logEvent(AjaxBehaviorEvent event) {
        AuditJmsService service = getJmsService();
        if (service != null) {
            service.log(getNewEvent());
            MessageUtil.showMessage(FacesMessage.SEVERITY_INFO, "Event logged");
        }
    }

}
