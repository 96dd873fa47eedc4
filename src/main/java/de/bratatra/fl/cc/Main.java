package de.bratatra.fl.cc;

import de.bratatra.fl.cc.action.compression.CompressionDescriptions;
import de.bratatra.fl.cc.action.conversion.ConversionDescriptions;
import de.bratatra.fl.cc.action.decryption.DecryptionDescriptions;
import de.bratatra.fl.cc.action.encryption.EncryptionDescriptions;
import de.bratatra.fl.cc.converter.AttributesConverter;
import de.bratatra.fl.cc.converter.CodeConverter;
import de.bratatra.fl.cc.converter.FunctionConverter;
import de.bratatra.fl.cc.converter.PasswordCodeConverter;
import de.bratatra.fl.cc.converter.PlatformConverter;
import de.bratatra.fl.cc.converter.PriorityConverter;
import de.bratatra.fl.cc.converter.ProductConverter;
import de.bratatra.fl.cc.converter.RecordFormatConverter;
import de.bratatra.fl.cc.converter.ShowConverter;
import de.bratatra.fl.cc.converter.TranslateConverter;
import de.bratatra.fl.cc.db.FLDb;
import de.bratatra.fl.cc.description.Descriptions;
import de.bratatra.fl.cc.object.source.Source;
import de.bratatra.fl.cc.object.source.SourceDescriptions;
import de.bratatra.fl.cc.object.target.Target;
import de.bratatra.fl.cc.object.target.TargetDescriptions;
import de.bratatra.fl.cc.parameter.FLParameters;
import de.bratatra.fl.cc.process.FLProcess;
import de.bratatra.fl.cc.process.FLProcessContainer;
import de.bratatra.fl.cc.product.FLFunctions;
import de.bratatra.fl.cc.project.Project;
import de.bratatra.fl.cc.project.ProjectDescriptions;
import de.bratatra.fl.cc.ui.FLCC;
import de.bratatra.fl.cc.ui.MessageReceiver;
import de.bratatra.fl.cc.ui.ProjectPane;
import de.bratatra.fl.cc.ui.ProjectsPane;
import de.bratatra.fl.cc.ui.process.ProcessStage;

import java.util.List;

/**
 * <p><b>Title: </b>Main</p>
 * <p><b>Description: </b>Die Hauptklasse der Anwendung.</p>
 */
public final class Main {
    // Konstanten der Klasse
    private static final String standardName = "(standard)";
    // statische Variablen der Klasse
    private static MessageReceiver messageReceiver = null;
    /**
     * The three standards are null until startMain has read them, so getNewProject, getNewSource
     * and getNewTarget need startMain to have run first.
     */
    private static Project standardProject = null;
    private static Source standardSource = null;
    private static Target standardTarget = null;
    private static String stylesheet = null;
    /**
     * This is set while Main's class is loaded, so the first use of any Main member also creates
     * the ProcessStage instance. addProcess, removeProcess and refreshProcess all go through this
     * container.
     */
    private static FLProcessContainer processContainer = getProcessStage();
    //***** Statische Methode: Start *******************************************************************************************
    /**
     * Die Anwendung starten. Es werden alle benötigten Resourcen geladen und die Anwendung initialisiert.
     * @param parameters Die Startparameter der Anwendung
     */
    public static void startMain(List<String> parameters) {
        // The start parameters are only echoed to standard output. Nothing else in startMain reads
        // them.
        for(String parameter: parameters) System.out.println(parameter);
        // Datenbank starten
        messageReceiver.sendProgress(0.0d);
        // setMessageReceiver must be called before startMain. The receiver is used here and in
        // sendMessage and sendProgress without a null check.
        messageReceiver.sendMessage("open database");
        // The database is opened and then initialised. Every read further down, including the
        // standards, depends on both steps having finished.
        FLDb.open();
        // Progress runs from 0 to 1. Database initialisation gets the span from 0.1 to 0.9, the
        // largest share of startup.
        messageReceiver.sendProgress(0.1d);
        messageReceiver.sendMessage("initialize database");
        FLDb.start();
        messageReceiver.sendProgress(0.9d);
        messageReceiver.sendMessage("load parameters");
        // Funktionen und Parameter initialisieren
        FLFunctions.load();
        FLParameters.load();
        messageReceiver.sendProgress(0.95d);
        messageReceiver.sendMessage("load standards");
        // Standard Varianten laden
        standardProject = FLDb.readProject(standardName);
        standardSource = FLDb.readSource(standardName);
        standardTarget = FLDb.readTarget(standardName);
        // fertig
        messageReceiver.sendProgress(1.0d);
    }
    // statische Methode: Stop
    /**
     * Die Anwendung beenden. Es wird die Verbindung zur Datenbank getrennt.
     */
    public static void stopMain() {
        // Datenbank beenden
        FLDb.close();
    }
    //***** Statische Methoden: Standard *************************************************************************************
    /**
     * Den Namen des Standard Datensatzes liefern.
     * @return Der Name des Standard Datensatzes
     */
    public static String getStandardName() {
        return standardName;
    }
    // Neues Projekt
    /**
     * Ein neues Projekt mit den Standardeinstellungen liefern
     * @return Ein neues Projekt mit den Standardeinstellungen
     */
    public static Project getNewProject() {
        // This returns a copy of the standard project with an empty name, so the name change
        // affects only the copy. If cloning is refused the result is null, and callers must handle
        // that.
        try {
            Project project = standardProject.clone();
            project.setName("");
            return project;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
    // statische Methode: neue Quelle
    /**
     * Eine neue Quelle mit den Standardeinstellungen liefern
     * @return Eine neue Quelle mit den Standardeinstellungen
     */
    public static Source getNewSource() {
        // This works like getNewProject: a copy of the standard source with an empty name, or null
        // if cloning is refused.
        try {
            Source source = standardSource.clone();
            source.setName("");
            return source;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
    // statische Methode: neues Ziel
    /**
     * Ein neues Ziel mit den Standardeinstellungen liefern
     * @return Ein neues Ziel mit den Standardeinstellungen
     */
    public static Target getNewTarget() {
        // This works like getNewProject: a copy of the standard target with an empty name, or null
        // if cloning is refused.
        try {
            Target target = standardTarget.clone();
            target.setName("");
            return target;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
    //***** Statische Methoden: Descriptions **************************************************************************
    /**
     * Eine Instanz der ProjectDescriptions liefern.
     * @return Eine Instanz der ProjectDescriptions
     */
    public static Descriptions getProjectDescriptions() {
        return ProjectDescriptions.getInstance();
    }
    // statische Methode: SourceDescriptions
    /**
     * Eine Instanz der SourceDescriptions liefern.
     * @return Eine Instanz der SourceDescriptions
     */
    public static Descriptions getSourceDescriptions() {
        return SourceDescriptions.getInstance();
    }
    // statische Methode: TargetDescriptions
    /**
     * Eine Instanz der TargetDescriptions liefern.
     * @return Eine Instanz der TargetDescriptions
     */
    public static Descriptions getTargetDescriptions() {
        return TargetDescriptions.getInstance();
    }
    // statische Methode: CompressionDescriptions
    /**
     * Eine Instanz der CompressionDescriptions liefern.
     * @return Eine Instanz der CompressionDescriptions
     */
    public static Descriptions getCompressionDescriptions() {
        // The first call builds the CompressionDescriptions singleton, which reads all
        // compressions from the database, so FLDb must already be open.
        return CompressionDescriptions.getInstance();
    }
    // statische Methode: ConversionDescriptions
    /**
     * Eine Instanz der ConversionDescriptions liefern.
     * @return Eine Instanz der ConversionDescriptions
     */
    public static Descriptions getConversionDescriptions() {
        // Like the compression descriptions, the first call reads all conversions from the
        // database.
        return ConversionDescriptions.getInstance();
    }
    // statische Methode: EncryptionDescriptions
    /**
     * Eine Instanz der EncryptionDescriptions liefern.
     * @return Eine Instanz der EncryptionDescriptions
     */
    public static Descriptions getEncryptionDescriptions() {
        return EncryptionDescriptions.getInstance();
    }
    // statische Methode: DecryptionDescriptions
    /**
     * Eine Instanz der DecryptionDescriptions liefern.
     * @return Eine Instanz der DecryptionDescriptions
     */
    public static Descriptions getDecryptionDescriptions() {
        // Like the compression descriptions, the first call reads all decryptions from the
        // database.
        return DecryptionDescriptions.getInstance();
    }
    //***** Statische Methoden: Converter **************************************************************************************
    /**
     * Eine Instanz des RecordFormatConverter liefern.
     * @return Eine Instanz des RecordFormatConverter
     */
    public static RecordFormatConverter getRecordFormatConverter() {
        return RecordFormatConverter.getInstance();
    }
    // statische Methode: PriorityConverter
    /**
     * Eine Instanz des PriorityConverter liefern.
     * @return Eine Instanz des PriorityConverter
     */
    public static PriorityConverter getPriorityConverter() {
        return PriorityConverter.getInstance();
    }
    // statische Methode: ShowConverter
    /**
     * Eine Instanz des ShowConverter liefern.
     * @return Eine Instanz des ShowConverter
     */
    public static ShowConverter getShowConverter() {
        return ShowConverter.getInstance();
    }
    // statische Methode : ProductConverter
    /**
     * Eine Instanz des ProductConverter liefern.
     * @return Eine Instanz des ProductConverter
     */
    public static ProductConverter getProductConverter() {
        return ProductConverter.getInstance();
    }
    // statische Methode: FunctionConverter
    /**
     * Eine Instanz des FunctionConverter liefern.
     * @return Eine Instanz des FunctionConverter
     */
    public static FunctionConverter getFunctionConverter() {
        return FunctionConverter.getInstance();
    }
    // statische Methode: PasswordCodeConverter
    /**
     * Eine Instanz des PasswordCodeConverter liefern.
     * @return Eine Instanz des PasswordCodeConverter
     */
    public static PasswordCodeConverter getPasswordCodeConverter() {
        return PasswordCodeConverter.getInstance();
    }
    // statische Methode: TranslateConverter
    /**
     * Eine Instanz des TranslateConverter liefern.
     * @return Eine Instanz des TranslateConverter
     */
    public static TranslateConverter getTranslateConverter() {
        return TranslateConverter.getInstance();
    }
    // statische Methode: AttributesConverter
    /**
     * Eine Instanz des AttributesConverter liefern.
     * @return Eine Instanz des AttributesConverter
     */
    public static AttributesConverter getAttributesConverter() {
        return AttributesConverter.getInstance();
    }
    // statische Methode: CodeConverter
    /**
     * Eine Instanz des CodeConverter.
     * @return Eine Instanz des CodeConverter
     */
    public static CodeConverter getCodeConverter() {
        return CodeConverter.getInstance();
    }
    // statische Methode: PlatformConverter
    /**
     * Eine Instanz des PlatformConverter
     * @return Eine Instanz des PlatformConverter
     */
    public static PlatformConverter getPlatformConverter() {
        return PlatformConverter.getInstance();
    }
    //***** Statische Methoden: FL-Panes ******************************************************************************
    /**
     * Eine Instanz des Main Frame ist de FLCC liefern.
     * @return Eine Instanz des Main Frame ist de FLCC liefern.
     */
    public static FLCC getFlcc() {
        return FLCC.getInstance();
    }
    // statische Methode: ProjectPane
    /**
     * Eine Instanz des ProjectPane liefern.
     * @return Eine Instanz des projekt pane
     */
    public static ProjectPane getProjectPane() {
        return ProjectPane.getInstance();
    }
    // statische Methode: ProjectsPane
    /**
     * Eine Instanz des Projekts pane liefern.
     * @return eine Instanz des Projekts pane.
     */
    public static ProjectsPane getProjectsPane() {
        return ProjectsPane.getInstance();
    }
    // statische Methode: ProcessStage
    /**
     * Eine Instanz des Process Stage liefern.
     * @return Eine Instanz des Process Stage liefern.
     */
    public static ProcessStage getProcessStage() {
        return ProcessStage.getInstance();
    }
    //***** statische Methode: Nachrichten *****************************************************************************
    /**
     * Eine Nachricht verschicken.
     * @param message Die zu verschickende Nachricht
     */
    public static void sendMessage(String message) {
        messageReceiver.sendMessage(message);
    }
    // statische Methode: Fortschritt
    /**
     * Den Fortschritt verschicken.
     * @param progress Ein double zwischen 0 und 1
     */
    public static void sendProgress(double progress) {
        // The value is passed on unchanged and is expected to lie between 0 and 1.
        messageReceiver.sendProgress(progress);
    }
    // statische Methode: Empfänger Objekt
    /**
     * Das Message Receiver Objekt ändern. Das Message Receiver Objekt wird von der Anwendung benötigt, um Nachrichten zu
     * versenden.
     * @param messageReceiver Das Message Receiver Objekt
     */
    public static void setMessageReceiver(MessageReceiver messageReceiver) {
        Main.messageReceiver = messageReceiver;
    }
    //***** statische Methoden: Stylesheet *************************************************************************
    /**
     * Das in der Anwendung benutzte Stylesheet liefern.
     * @return Das in der Anwendung genutzte Stylesheet.
     */
    public static String getStylesheet() {
        return stylesheet;
    }
    // statische Methode: Stylesheet setzen
    /**
     * Das benutzte Stylesheet setzen.
     * @param stylesheet Das neue Stylesheet
     */
    public static void setStylesheet(String stylesheet) {
        // Only the latest stylesheet is kept here, but each call also hands the new one to the
        // process stage.
        Main.stylesheet = stylesheet;
        getProcessStage().addStylesheet(stylesheet);
    }
    //***** statische Methoden: Prozesse *****************************************************************************
    /**
     * Einen Prozess hinzufügen.
     * @param process Der hinzuzufügende Prozess
     */
    public static void addProcess(FLProcess process) {
        // This uses the container captured when the class was loaded, not a fresh getProcessStage
        // lookup.
        processContainer.addProcess(process);
    }
    // statische Methode:entferne einen Prozess
    /**
     * Einen Prozess entfernen.
     * @param process Der zu entfernende Prozess
     */
    public static void removeProcess(FLProcess process) {
        processContainer.removeProcess(process);
    }
    // statische Methode: Prozess aktualisieren
    /**
     * Einen Prozess aktualisieren
     * @param process Der zu aktualisierende Prozess
     */
    public static void refreshProcess(FLProcess process) {
        processContainer.refreshProcess(process);
    }
    //Default Constructor
    private Main() {}
}
