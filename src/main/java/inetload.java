/*
 * A mobile recharge client that logs a user in against a web portal, shows the returned balance
 * and sends top-up requests, built on LWUIT forms. At start it fetches a server time from
 * invite.jsp and tries a silent login with credentials saved in the record store, falling back to
 * a login form. Every request sends username, password and a time key, each passed through
 * encryption, and the key is the server time plus local elapsed milliseconds. The single listener
 * method, actionPerformed, routes all commands and list picks, while the focus and data-change
 * callbacks swap commands on the refill form and filter the phonebook.
 */
import com.sun.lwuit.ButtonGroup;
import com.sun.lwuit.Command;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Display;
import com.sun.lwuit.Font;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.List;
import com.sun.lwuit.RadioButton;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.TextField;
import com.sun.lwuit.animations.CommonTransitions;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.events.DataChangedListener;
import com.sun.lwuit.events.FocusListener;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.layouts.FlowLayout;
import com.sun.lwuit.list.DefaultListCellRenderer;
import com.sun.lwuit.plaf.Border;
import com.sun.lwuit.plaf.UIManager;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.midlet.MIDlet;
import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * The MIDlet is its own listener for every form, for the mobile-number field's focus and for the
 * phonebook search field, so any change to forms or commands must be matched by a branch in
 * actionPerformed or the callbacks below.
 */
public class inetload extends MIDlet implements ActionListener,FocusListener, DataChangedListener  {

    /**
     * Server time in milliseconds as parsed from invite.jsp, or 0 if that request failed.
     */
    long basetime=0;
    /**
     * Local clock value taken right after basetime was fetched. The difference to the current
     * clock is added to basetime to get the request time key.
     */
    long initialtime =0;
    /**
     * The last encrypted request time. It is recomputed just before every portal request, so it
     * reflects the moment of that request.
     */
    String key = "";
    String user_text="";
    String pass_text = "";
    String mobilenumber = "";
    /**
     * Last successful login reply, the text from "Balance" onward. It is shown at the top of the
     * refill form and kept when a later refresh fails.
     */
    String reply = "";
    String rechargeMessage = "";
    String balaceafterrecharge = "";
    /**
     * Saved credential records as returned by rms.readRecords(). Entries 0 and 1 are read at start
     * and checked before saved records are rewritten.
     */
    String []info = new String[20];

    TextField username =null;
    TextField password =null;
    TextField newUsername =null;
    TextField newPassword =null;
    TextField mobile_number =null;
    TextField amount =null;
    TextField searchname = null;

    ButtonGroup buttonGroup =null;
    Form login_form =null;
    Form refill_form =null;
    Form s_list = null;
    Form contactlistForm = null;
    Command Login = new Command("Login");
    Command exit = new Command("Exit");
    Command save = new Command("Save");
    Command recharge = new Command("Recharge");
    Command account = new Command("Account");
    Command refill = new Command("Refill");
    Command search = new Command("Search");
    Command success = new Command("Successful");
    Command pending = new Command("Pending");
    Command rejected = new Command("Rejected");
    Command select = new Command("Select");
    Command back = new Command("Back");

    Font labelFont;
    Font titleFont;
    Font textFieldFont;
    Font textAreaFont;
    Dialog dialog;
    List contactList = null;
    List phonebookEntries = null;
    /**
     * Maps each digit character "0" to "9" to the string appended after that digit by encryption.
     */
    Hashtable hash = new Hashtable();
    /**
     * Phonebook lookup from contact name to that contact's first phone number, filled by
     * importContacts. It is keyed by name, so two contacts with the same name share the number
     * added last.
     */
    Hashtable hash_entry = new Hashtable();

    RMS rms = new RMS();
    DefaultListCellRenderer listCellRenderer = new DefaultListCellRenderer(false);

    String brand = "Quick Load";
    String link = "http://recharge.example/mportal/mobile/";

    public void startApp() {
        try{
        Display.init(this);
        labelFont = Font.createSystemFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN, Font.SIZE_LARGE);
        titleFont = Font.createSystemFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN, Font.SIZE_LARGE);
        textFieldFont = Font.createSystemFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN, Font.SIZE_LARGE);
        textAreaFont = Font.createSystemFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_SMALL);
        UIManager.getInstance().getComponentStyle("Dialog").setBgTransparency(80, true);
        UIManager.getInstance().getLookAndFeel().setReverseSoftButtons(true);
        }catch(Exception ex){}

        // All ten digit keys must be present, because encryption looks up every digit of the
        // reversed clock. A missing key would make hash.get return null and append "null".
        hash.put("0", "cU3n");
        hash.put("1", "4J19");
        hash.put("2", "2iui9");
        hash.put("3", "xiuY");
        hash.put("4", "voT");
        hash.put("5", "3E2R");
        hash.put("6", "1vse");
        hash.put("7", "nMG");
        hash.put("8", "xs");
        hash.put("9", "mJN");

        // The server time is fetched before initialtime is set, so the elapsed time counted later
        // starts after this request has returned.
        basetime = sendHttpHello(link+"invite.jsp");
        initialtime = System.currentTimeMillis();

        try {
            rms.openRecStore();
            info = rms.readRecords();
            rms.closeRecStore();

            // Both records are expected to carry an 11-character prefix, "username:::" or
            // "password:::". Either order is accepted because the login handler writes the
            // password record first. If neither prefix matches, user_text and pass_text stay empty
            // and the silent login is sent with empty values.
            if(info[0].length()>0 && info[1].length()>0){
                if(info[0].startsWith("username:::")){
                    user_text = info[0].substring(11).trim();
                    pass_text = info[1].substring(11).trim();
                }else
                    if(info[0].startsWith("password:::")){
                        user_text = info[1].substring(11).trim();
                        pass_text = info[0].substring(11).trim();
                }
                String userName = encryption(user_text);
                String pass = encryption(pass_text);
                // Example: basetime 1000000 from the server and 250 ms elapsed gives the string
                // "1000250", which is then encrypted like the credentials.
                key = encryption(Long.toString((System.currentTimeMillis()-initialtime)+basetime));
                reply = sendHttpget(link+"login.jsp?m_user_name="+userName+"&m_password="+pass+"&m_req_time="+key);
                // sendHttpget yields "Error" on a network failure, "No" when the reply lacks
                // "Welcome", and otherwise the balance text. So "Error" shows a plain login form,
                // "No" shows the form with an error line, and anything else opens the refill
                // screen.
                if(reply.equals("Error")){
                    loginform().show();
                }else if(!reply.equals("No")){
                    RefillForm(reply).show();
                }else{
                    loginformFail().show();
                }
            }
            else{
                loginform().show();
            }
        } catch (RecordStoreNotOpenException ex) {}
    }

    /**
     * Each call builds a new form with new username and password fields and stores them in the
     * shared fields that the Login handler reads. Any exception is swallowed, which can return a
     * partly built form.
     */
    public Form loginform(){
        try{
                login_form = new Form(brand+"::Login");

                username = new TextField(20);
                username.getStyle().setBorder(Border.createBevelRaised());
                username.getStyle().setFgSelectionColor(0, true);
                username.getStyle().setFont(textFieldFont);
                username.setInputMode("Abc");

                password = new TextField(20);
                password.getStyle().setBorder(Border.createBevelRaised());
                password.getStyle().setFgSelectionColor(0, true);
                password.getStyle().setFont(textFieldFont);
                password.setInputMode("Abc");

                Label username_label = new Label("Username");
                username_label.getStyle().setFont(labelFont);
                username_label.getStyle().setBgColor(0x33ccff);
                username_label.getStyle().setBorder(Border.createBevelLowered());

                Label password_label = new Label("Password");
                password_label.getStyle().setFont(labelFont);
                password_label.getStyle().setBgColor(0x33ccff);
                password_label.getStyle().setBorder(Border.createBevelLowered());

                Container container = new Container();
                container.setLayout(new FlowLayout());
                container.addComponent(username_label);
                container.addComponent(username);
                container.addComponent(password_label);
                container.addComponent(password);

                login_form.getStyle().setBgColor(0x33ccff);
                login_form.getStyle().setBorder(Border.createBevelRaised());
                login_form.getTitleStyle().setFont(titleFont);
                login_form.getTitleStyle().setPadding(0,0,0,6);
                login_form.getTitleStyle().setBgTransparency(100);
                login_form.setLayout(new BorderLayout());

                login_form.addComponent(BorderLayout.CENTER, container);
                login_form.setCommandListener(this);
                login_form.addCommand(Login);

                login_form.setTransitionOutAnimator(CommonTransitions.createSlide(1, false, 500));
        }catch(Exception ex){}
        return login_form;
    }

    /**
     * Same layout as loginform, with a "Wrong Login Information!!!" label added first. It replaces
     * login_form, username and password in the same way.
     */
    public Form loginformFail(){
        try{
                login_form = new Form(brand+"::Login");

                username = new TextField(20);
                username.getStyle().setBorder(Border.createBevelRaised());
                username.getStyle().setFgSelectionColor(0, true);
                username.getStyle().setFont(textFieldFont);
                username.setInputMode("Abc");

                password = new TextField(20);
                password.getStyle().setFgSelectionColor(0, true);
                password.getStyle().setBorder(Border.createBevelRaised());
                password.getStyle().setFont(textFieldFont);
                password.setInputMode("Abc");

                Label username_label = new Label("Username");
                username_label.getStyle().setFont(labelFont);
                username_label.getStyle().setBgColor(0x33ccff);
                username_label.getStyle().setBorder(Border.createBevelLowered());

                Label password_label = new Label("Password");
                password_label.getStyle().setFont(labelFont);
                password_label.getStyle().setBgColor(0x33ccff);
                password_label.getStyle().setBorder(Border.createBevelLowered());

                Container container = new Container();
                container.setLayout(new FlowLayout());

                Label errormsg= new Label("Wrong Login Information!!!");
                errormsg.getStyle().setMargin(0, 0, 0, 10);
                container.addComponent(errormsg);

                container.addComponent(username_label);
                container.addComponent(username);
                container.addComponent(password_label);
                container.addComponent(password);

                login_form.getStyle().setBgColor(0x33ccff);
                login_form.getStyle().setBorder(Border.createBevelRaised());
                login_form.getTitleStyle().setFont(titleFont);
                login_form.getTitleStyle().setPadding(0,0,0,6);
                login_form.getTitleStyle().setBgTransparency(100);
                login_form.setLayout(new BorderLayout());

                login_form.addComponent(BorderLayout.CENTER, container);
                login_form.setCommandListener(this);
                login_form.addCommand(Login);

                login_form.setTransitionOutAnimator(CommonTransitions.createSlide(1, false, 500));
        }catch(Exception ex){}
        return login_form;
    }


    /**
     * Builds a new refill form on every call, so the number and amount fields, and the radio group
     * read by the Recharge handler, are replaced and earlier input is lost. balanceMessage is
     * shown as the top label.
     */
    public Form RefillForm(String balanceMessage){
        try{
                refill_form = new Form(brand+"::Refill");

                mobile_number = new TextField(20);
                mobile_number.getStyle().setBorder(Border.createBevelRaised());
                mobile_number.getStyle().setFgSelectionColor(0, true);
                mobile_number.getStyle().setFont(textFieldFont);
                mobile_number.setConstraint(TextArea.NUMERIC);
                mobile_number.setInputMode("123");
                // Only this field gets the focus listener. focusGained and focusLost swap the
                // Search and Recharge commands depending on whether the number field is focused.
                mobile_number.addFocusListener(this);

                amount = new TextField(20);
                amount.getStyle().setBorder(Border.createBevelRaised());
                amount.getStyle().setFgSelectionColor(0, true);
                amount.getStyle().setFont(textFieldFont);
                amount.setConstraint(TextArea.NUMERIC);
                amount.setInputMode("123");

                Label number_label = new Label("Mobile Number");
                number_label.getStyle().setFont(labelFont);
                number_label.getStyle().setBorder(Border.createBevelLowered());
                number_label.getStyle().setBgColor(0x33ccff);

                Label amount_label = new Label("Amount");
                amount_label.getStyle().setFont(labelFont);
                amount_label.getStyle().setBorder(Border.createBevelLowered());
                amount_label.getStyle().setBgColor(0x33ccff);

                RadioButton prepaid = new RadioButton("PrePaid");
                prepaid.getStyle().setMargin(0, 0, 0, 10);
                prepaid.setPreferredW(150);
                prepaid.getStyle().setFont(labelFont);
                prepaid.getStyle().setBgSelectionColor(0x33ccff);
                prepaid.getStyle().setBgColor(0x33ccff);
                prepaid.getStyle().setFgSelectionColor(0xff00);
                // Prepaid is preselected, so buttonGroup.getSelectedIndex() is 0 unless the user
                // picks PostPaid.
                prepaid.setSelected(true);

                RadioButton postpaid = new RadioButton("PostPaid");
                postpaid.getStyle().setMargin(0, 0, 0, 10);
                postpaid.setPreferredW(150);
                postpaid.getStyle().setBgSelectionColor(0x33ccff);
                postpaid.getStyle().setFont(labelFont);
                postpaid.getStyle().setBgColor(0x33ccff);
                postpaid.getStyle().setFgSelectionColor(0xff00);
                postpaid.setFocusable(true);

                buttonGroup = new ButtonGroup();
                buttonGroup.add(prepaid);
                buttonGroup.add(postpaid);

                Container container = new Container();
                container.setLayout(new FlowLayout());

                Label bLabel = new Label(balanceMessage);
                bLabel.getStyle().setMargin(0, 0, 0, 0);
                bLabel.getStyle().setFont(labelFont);
                bLabel.getStyle().setBgColor(0x33ccff);
                container.addComponent(bLabel);

                container.addComponent(number_label);
                container.addComponent(mobile_number);
                container.addComponent(amount_label);
                container.addComponent(amount);
                container.addComponent(prepaid);
                container.addComponent(postpaid);
                container.setPreferredH(300);

                refill_form.getStyle().setBgColor(0x33ccff);
                refill_form.getStyle().setBorder(Border.createBevelRaised());
                refill_form.getTitleStyle().setFont(titleFont);
                refill_form.getTitleStyle().setPadding(0,0,0,6);
                refill_form.getTitleStyle().setBgTransparency(100);
                refill_form.getMenuStyle().setBgColor(0x33ccff);

                refill_form.setTransitionOutAnimator(CommonTransitions.createSlide(1, false, 500));
                refill_form.setLayout(new BorderLayout());
                refill_form.addComponent(BorderLayout.CENTER, container);
                // The form starts with both Search and Recharge. The first focus change on the
                // number field narrows this to one of them.
                refill_form.addCommand(search);
                refill_form.addCommand(recharge);
                AddMenu(refill_form);
                refill_form.setCommandListener(this);
        }catch(Exception ex){}
        return refill_form;
    }

    /**
     * The edit form's fields are kept in newUsername and newPassword, which the Save handler
     * reads. The form itself is local and a new one is built on each call.
     */
    public Form AccountEdit(){
        Form Accountedit_form = null;
        try{
                Accountedit_form = new Form(brand+"::EditInfo");

                newUsername = new TextField(20);
                newUsername.getStyle().setBorder(Border.createBevelRaised());
                newUsername.getStyle().setFgSelectionColor(0, true);
                newUsername.getStyle().setFont(textFieldFont);
                newUsername.setInputMode("Abc");

                newPassword = new TextField(20);
                newPassword.getStyle().setBorder(Border.createBevelRaised());
                newPassword.getStyle().setFgSelectionColor(0, true);
                newPassword.getStyle().setFont(textFieldFont);
                newPassword.setInputMode("Abc");

                Label newusername_label = new Label("Username");
                newusername_label.getStyle().setFont(labelFont);
                newusername_label.getStyle().setBorder(Border.createBevelLowered());
                newusername_label.getStyle().setBgColor(0x33ccff);

                Label newpassword_label = new Label("Password");
                newpassword_label.getStyle().setFont(labelFont);
                newpassword_label.getStyle().setBorder(Border.createBevelLowered());
                newpassword_label.getStyle().setBgColor(0x33ccff);

                Container container = new Container();
                container.setLayout(new FlowLayout());
                container.addComponent(newusername_label);
                container.addComponent(newUsername);
                container.addComponent(newpassword_label);
                container.addComponent(newPassword);

                Accountedit_form.getStyle().setBgColor(0x33ccff);
                Accountedit_form.getStyle().setBorder(Border.createBevelRaised());
                Accountedit_form.getTitleStyle().setFont(titleFont);
                Accountedit_form.getTitleStyle().setPadding(0,0,0,6);
                Accountedit_form.getTitleStyle().setBgTransparency(100);
                Accountedit_form.getMenuStyle().setBgColor(0x33ccff);
                Accountedit_form.setLayout(new BorderLayout());
                Accountedit_form.addComponent(BorderLayout.CENTER, container);
                Accountedit_form.addCommand(save);
                AddMenu(Accountedit_form);

                Accountedit_form.setTransitionOutAnimator(CommonTransitions.createSlide(1, false, 500));
                Accountedit_form.setCommandListener(this);
        }catch(Exception ex){}
        return Accountedit_form;
    }

    /**
     * Each call re-imports the device contacts through importContacts. contactList and
     * phonebookEntries then point at the same new List, which dataChanged and the Select handler
     * use.
     */
    public Form ContactListForm(){
        try{
                contactlistForm = new Form("PhoneBook");
                contactList = this.importContacts();

                Label search_label = new Label("Search");
                search_label.getStyle().setFont(labelFont);
                search_label.getStyle().setBgColor(0x33ccff);
                search_label.getStyle().setBorder(Border.createBevelLowered());

                searchname = new TextField(20);
                searchname.getStyle().setBorder(Border.createBevelRaised());
                searchname.getStyle().setFgSelectionColor(0, true);
                searchname.getStyle().setFont(textFieldFont);
                searchname.setInputMode("Abc");
                // Typing in this field calls dataChanged, which moves the list selection to the
                // first matching name.
                searchname.addDataChangeListener(this);

                Label contact_label = new Label("Contacts");
                contact_label.getStyle().setFont(labelFont);
                contact_label.getStyle().setBgColor(0x33ccff);
                contact_label.getStyle().setBorder(Border.createBevelLowered());

                Container container = new Container();
                container.setLayout(new FlowLayout());
                container.addComponent(search_label);
                container.addComponent(searchname);
                container.addComponent(contact_label);

                contactlistForm.getStyle().setBgColor(0x33ccff);
                contactlistForm.getStyle().setBorder(Border.createBevelRaised());
                contactlistForm.getTitleStyle().setFont(titleFont);
                contactlistForm.getTitleStyle().setPadding(0,0,0,6);
                contactlistForm.getTitleStyle().setBgTransparency(100);
                contactlistForm.getMenuStyle().setBgColor(0x33ccff);

                contactlistForm.setTransitionOutAnimator(CommonTransitions.createSlide(1, false, 500));
                contactlistForm.setLayout(new BorderLayout());

                // With no contacts only the message label is added and the Select command is left
                // out, so only Back is offered.
                if(contactList.size()==0){
                    Label noContact = new Label("No Data Is Found");
                    noContact.getStyle().setFont(labelFont);
                    noContact.getStyle().setBorder(Border.createBevelLowered());
                    noContact.getStyle().setBgColor(0x33ccff);
                    container.addComponent(noContact);
                }
                if(contactList.size()!=0){
                    contactList.setPreferredW(Display.getInstance().getDisplayWidth());
                    contactList.setPreferredH(Display.getInstance().getDisplayHeight()/2);
                    container.addComponent(contactList);
                    contactlistForm.addCommand(select);
                }
                contactlistForm.addComponent(BorderLayout.CENTER, container);
                contactlistForm.addCommand(back);
                contactlistForm.setCommandListener(this);
        }catch(Exception ex){}
        return contactlistForm;
    }

    /**
     * index picks the list kind sent as request_type: 1 pending, 2 successful, 3 rejected. type is
     * used only as the title of the result form. The result is shown by sendHttpgetList itself,
     * and nothing is returned.
     */
    public void List(int index, String type){
        try{
                String userName = encryption(user_text);
                String pass = encryption(pass_text);
                key = encryption(Long.toString((System.currentTimeMillis()-initialtime)+basetime));
                sendHttpgetList(link+"load-list.jsp?m_user_name="+userName+"&m_password="+pass+"&m_req_time="+key+"&request_type="+index, type);
        }catch(Exception ex){}
    }

    /**
     * The branches are separate if statements, not else-if, so every check runs for each event.
     * Most return early or end by showing a form.
     */
    public void actionPerformed(ActionEvent ae){
        //FIRST CASE............
        if(ae.getSource() == phonebookEntries){
            // Handles an action fired by the phonebook list itself, with the same effect as the
            // Select command below. A number starting with "+88" is cut to start at its first "0".
            // For example, "+8801712345678" has its first '0' at index 3, giving "01712345678".
            mobilenumber = (String) hash_entry.get(phonebookEntries.getSelectedItem().toString());
            if(mobilenumber.startsWith("+88")){
                mobilenumber = mobilenumber.substring(mobilenumber.indexOf("0"));
            }
            mobile_number.setText(mobilenumber);
            refill_form.refreshTheme();
            refill_form.show();
        }

        //SECOND CASE............
         if(ae.getCommand()==Login){
            try{
                // dialog is never assigned. Dialog.show is a static method, so calling it through
                // the null field still works. The arguments after the title and text are the
                // command array, the dialog type, the icon and a timeout of 3000 ms.
                user_text = username.getText();
                pass_text = password.getText();
                if(user_text.length()==0){
                    dialog.show("Login Error","Username Is Empty!!!",null, 3, null, 3000);
                    return;
                }
                if(pass_text.length()==0){
                    dialog.show("Login Error","Password Is Empty!!!",null, 3, null, 3000);
                    return;
                }
                String userName = encryption(user_text);
                String pass = encryption(pass_text);
                key = encryption(Long.toString((System.currentTimeMillis()-initialtime)+basetime));
                reply = sendHttpget(link+"login.jsp?m_user_name="+userName+"&m_password="+pass+"&m_req_time="+key);
                if(reply.equals("Error")){
                    dialog.show("Login Error","Connection Failed!!!",null, 3, null, 3000);
                    return;
                }
                if(reply.equals("No")){
                    dialog.show("Login Error","Incorrect Login Info!!!",null, 3, null, 3000);
                    return;
                }
                // Saved records are replaced only after the server has accepted the login, so
                // wrong credentials are never stored. The password is written before the username,
                // which is why startApp accepts both orders.
                rms.openRecStore();
                try{
                    if(info[0].length()>0 && info[1].length()>0){
                        rms.deleteRecords();
                    }     
                    rms.writeRecord("password:::"+pass_text);
                    rms.writeRecord("username:::"+user_text);
                    // info is re-read so the Save handler later sees non-empty entries and knows
                    // there are records to replace.
                    info = rms.readRecords();
                    rms.closeRecStore();
                    RefillForm(reply).show();
                }catch(Exception ex){}
            }catch(Exception ex){}
        }

        //THIRD CASE............
        if(ae.getCommand()==exit){
            try{
                // The two-button form of Dialog.show returns true for the first button, so only
                // YES closes the store and ends the MIDlet.
                if(dialog.show("Message","Are You Sure To Exit From " +brand+"?","YES","NO")){
                    rms.closeRecStore();
                    destroyApp(true);
                    notifyDestroyed();
                }
            }catch(Exception ex){}
        }

        //FOURTH CASE............
        if(ae.getCommand()==pending){
            try{             
                List(1, "Pending");
            }catch(Exception ex){}
        }

         //FIFTH CASE............
        if(ae.getCommand()==success){
            try{
                List(2, "Successful");
            }catch(Exception ex){}
        }

         //SIXTH CASE............
        if(ae.getCommand()==rejected){
            try{
                List(3, "Rejected");
            }catch(Exception ex){}
        }

        //SEVENTH CASE............
        if(ae.getCommand()==refill){
            try{
                String userName = encryption(user_text);
                String pass = encryption(pass_text);
                key = encryption(Long.toString((System.currentTimeMillis()-initialtime)+basetime));
                // Logs in again only to get a fresh balance. If the reply is "No" or "Error", the
                // earlier reply is kept and the form is rebuilt with the old balance.
                String newReply = sendHttpget(link+"login.jsp?m_user_name="+userName+"&m_password="+pass+"&m_req_time="+key);

                if(newReply.equals("No") || newReply.equals("Error")){
                    RefillForm(reply).show();
                }else{
                    reply = newReply;
                    RefillForm(reply).show();
                }
            }catch(Exception ex){}
        }

        //EIGHTH CASE............
        if(ae.getCommand()==account){
            try{
                AccountEdit().show();
            }catch(Exception ex){}
        }

         //NINTH CASE............
        if(ae.getCommand()==save){
            try{
                if(newUsername.getText().equals("")){
                    dialog.show("Account Edit Error","Username Is Empty!!!",null, 3, null, 3000);
                    return;
                }
                if(newPassword.getText().equals("")){
                    dialog.show("Account Edit Error","Password Is Empty!!!",null, 3, null, 3000);
                    return;
                }
                rms.openRecStore();
                try{
                    // Records are replaced only when both saved entries are non-empty. Otherwise
                    // nothing is written, yet the success dialog below is still shown.
                    if(info[0].length()>0 && info[1].length()>0){
                        rms.deleteRecords();
                        rms.writeRecord("password:::"+newPassword.getText().trim());
                        rms.writeRecord("username:::"+newUsername.getText().trim());
                    }
                }catch(Exception ex){}
                rms.closeRecStore();
                dialog.show("Edit Info","Account Is Changed Successfully!!!",null, 3, null, 3000);
                AccountEdit().show();
            }catch(Exception ex){}
        }

         //TENTH CASE............
        if(ae.getCommand()==recharge){
            try{
                if(mobile_number.getText().equals("")){
                    dialog.show("Recharge Error","Plz Enter Mobile Number",null, 3, null, 3000);
                    return;
                }
                if(amount.getText().equals("")){
                    dialog.show("Recharge Error","Plz Enter Refill Amount",null, 3, null, 3000);
                    return;
                }
                String userName = encryption(user_text);
                String pass = encryption(pass_text);
                key = encryption(Long.toString((System.currentTimeMillis()-initialtime)+basetime));
                // The number and amount are encrypted with the same routine as the credentials.
                // The confirmation dialog below shows the plain values.
                mobilenumber = encryption(mobile_number.getText().trim());
                String rechargeamount = encryption(amount.getText().trim());
                // Maps the radio choice to the flexi type sent to the server: PrePaid at index 0
                // gives 1, PostPaid at index 1 gives 2.
                int type = buttonGroup.getSelectedIndex()+1;

                if(dialog.show("Recharge Confirmation","Amount: "+amount.getText()+" Taka\n"+"Mobile No: "+mobile_number.getText()+"\nIs It Correct?","YES","NO"))
                {
                    rechargeMessage = sendHttpgetRecharge(link+"recharge.jsp?m_user_name="+userName+"&m_password="+pass+"&m_req_time="+key+"&m_phn_number="+mobilenumber+"&m_amount="+rechargeamount+"&m_flexi_type="+type);

                    // A success reply must begin with "Request Sent Successfully". The text from
                    // "Balance" onward becomes the label of a new refill form. If "Balance" is
                    // missing, indexOf returns -1, substring throws, and the catch ends the
                    // handler silently.
                    if(rechargeMessage.startsWith("Request Sent Successfully")){
                        balaceafterrecharge = rechargeMessage.substring(rechargeMessage.indexOf("Balance"), rechargeMessage.length());
                        dialog.show("Recharge Message",rechargeMessage.trim(),null, 2, null, 3000);
                        RefillForm(balaceafterrecharge).show();
                    }else{
                        dialog.show("Recharge Error",rechargeMessage,null, 3, null, 3000);
                    }
                }
            }catch(Exception ex){}
        }

        //ELEVENTH CASE............
        if(ae.getCommand() == search){
            ContactListForm().show();
        }

        //TWELFTH CASE............
        if(ae.getCommand() == select){
            // Requires phonebookEntries to hold a selected item. The command is added only when
            // the contact list is not empty.
            mobilenumber = (String) hash_entry.get(phonebookEntries.getSelectedItem().toString());
            if(mobilenumber.startsWith("+88")){
                mobilenumber = mobilenumber.substring(mobilenumber.indexOf("0"));
            }
            mobile_number.setText(mobilenumber);
            refill_form.refreshTheme();
            refill_form.show();
        }

        //THIRTEENTH CASE............
        if(ae.getCommand()==back){
            // Back clears the number before returning to the existing refill form, whose amount
            // and radio choice are kept.
            mobile_number.setText("");
            refill_form.show();
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    /**
     * Interleaves the input with the digits of the current clock, read in reverse. After each
     * input character it appends one clock digit and then the hash string for that digit. For
     * example, with input "ab" and clock 1234567890123, the reversed digits are "3210987654321",
     * so the output is 'a','3', the entry under "3", then 'b','2', the entry under "2". The digit
     * index wraps after the last clock digit. Empty input returns an empty string, and null input
     * is caught and returns null.
     */
    public  String encryption(String user_text){
        String encStr=null;
        try{
                StringBuffer encryptedString = new StringBuffer();
                String timeInString = reverseIt(java.lang.Long.toString(System.currentTimeMillis()));
                char[] timeInchar = timeInString.toCharArray();
                char[] usernameTOcharArray = user_text.toCharArray();

                int k=0;
                for(int i=0;i<usernameTOcharArray.length;i++){
                    encryptedString.append(String.valueOf(usernameTOcharArray[i]));
                    if(k==timeInchar.length){
                        k=0;
                    }
                    encryptedString.append(String.valueOf(timeInchar[k]));
                    encryptedString.append((String) hash.get(String.valueOf(timeInchar[k])));
                    k++;
                }
                encStr=encryptedString.toString();
                encryptedString.delete(0,encryptedString.length());

        }catch(Exception e){}
        return (encStr);
    }

    /**
     * Reads the whole body, dropping line-feed characters, and parses it as a long. A non-200
     * status, a non-numeric body or any exception yields 0, and the time key then counts only
     * local elapsed time.
     */
    public long sendHttpHello(String url){
        StringBuffer response = new StringBuffer();
        long time =0;
        try{
                HttpConnection hcon = (HttpConnection) Connector.open(url);
                hcon.setRequestMethod(HttpConnection. GET);
                if (hcon.getResponseCode() ==  HttpConnection.HTTP_OK) {
                    InputStream in = hcon.openInputStream();
                    int chr;
                    while ((chr = in.read()) != -1){
                        if(chr!=10){
                            response.append((char) chr);
                        }
                    }
                    time = Long.parseLong(response.toString().trim());
                    response.delete(0, response.length());
                    in.close();
                }
                hcon.close();
        }catch(Exception ex){}
                return time;
    }

    /**
     * Line feeds are dropped while reading, so a body such as "Welcome user\nBalance: 500" becomes
     * "Welcome userBalance: 500" and returns "Balance: 500". A non-200 status or a body without
     * "Welcome" returns "No". Any exception, including a missing "Balance" after "Welcome",
     * returns "Error".
     */
    public String sendHttpget(String url){
        try{
                StringBuffer response = new StringBuffer();
                HttpConnection hcon = (HttpConnection) Connector.open(url);
                hcon.setRequestMethod(HttpConnection.GET);
                if (hcon.getResponseCode() ==  HttpConnection.HTTP_OK) {
                    InputStream in = hcon.openInputStream();
                    int chr;
                    while ((chr = in.read()) != -1){
                        if(chr!=10){
                            response.append((char)chr);
                        }
                    }
                    if(response.toString().trim().indexOf("Welcome") !=-1){
                        String balanceStr =  response.toString().substring(response.toString().indexOf("Balance"), response.toString().length());
                        in.close();
                        hcon.close();
                        return (balanceStr.trim());
                    }
                    in.close();
               }
               hcon.close();
        }catch(Exception ex){
                return ("Error");
        }
                return ("No");
    }

    /**
     * Unlike sendHttpget, every character including line breaks is kept. A non-200 status or an
     * exception returns whatever was read so far, trimmed, which is often an empty string. The
     * caller then shows it as an error.
     */
    private String sendHttpgetRecharge(String url){
            StringBuffer response = new StringBuffer();
            HttpConnection hcon=null;
        try{
                hcon = (HttpConnection) Connector.open(url);
                hcon.setRequestMethod(HttpConnection.GET);
                if (hcon.getResponseCode() ==  HttpConnection.HTTP_OK) {
                    InputStream in = hcon.openInputStream();
                    int chr;
                    while ((chr = in.read()) != -1){
                        response.append((char)chr);
                   }
                    in.close();
                }
                hcon.close();
        }catch(Exception ex){}
        return response.toString().trim();
    }

    /**
     * Returns the characters of the string in reverse order, for example "123" becomes "321".
     * encryption uses this so the fast-changing last clock digits come first.
     */
    private String reverseIt(String timeInString) {
        int len = timeInString.length();
        StringBuffer dest = new StringBuffer(len);

          for (int i = (len-1); i >= 0; i--) {
             dest.append(timeInString.charAt(i));
          }
           return dest.toString();
    }

    /**
     * Builds the result form before the request. It is shown only on a 200 status, so on failure
     * or an exception the screen does not change.
     */
    private void sendHttpgetList(String url, String type){
            boolean listFound=false;
            s_list = new Form(brand+"::"+type);
            s_list.setTransitionOutAnimator(CommonTransitions.createSlide(1, false, 500));
            s_list.getStyle().setBgColor(0x33ccff);
            s_list.getStyle().setBorder(Border.createBevelRaised());
            s_list.getTitleStyle().setFont(titleFont);
            s_list.getTitleStyle().setPadding(0,0,0,6);
            s_list.getTitleStyle().setBgTransparency(100);
            s_list.getMenuStyle().setBgColor(0x33ccff);
            AddMenu(s_list);
            s_list.setCommandListener(this);
            StringBuffer response = new StringBuffer();
        try{    
                HttpConnection hcon = (HttpConnection) Connector.open(url);
                hcon.setRequestMethod(HttpConnection.GET);

                if (hcon.getResponseCode() ==  HttpConnection.HTTP_OK) {
                    InputStream in = hcon.openInputStream();
                    int chr;
                    // Skips any leading CR and LF characters and stores the first other character,
                    // then stops. The second loop collects the rest.
                    while ((chr = in.read()) != -1){
                        if(chr!=10 && chr!=13){
                            response.append((char) chr);
                        break;
                        }
                    }
                    while ((chr = in.read()) != -1){
                        // listFound is set only if at least one character follows the first
                        // non-newline character. A one-character body, or one made only of line
                        // breaks, shows "No Data Is Found".
                        listFound=true;
                        response.append((char) chr);
                    }

                    if(listFound){
                        TextArea textArea = new TextArea(response.toString(), 2,100);
                        textArea.getStyle().setFont(textAreaFont, true);
                        textArea.getStyle().setFgSelectionColor(0, true);
                        textArea.setEditable(false);
                        s_list.addComponent(textArea);
                    }else{
                        Label noData = new Label("No Data Is Found");
                        noData.getStyle().setFont(labelFont);
                        noData.getStyle().setBorder(Border.createBevelLowered());
                        noData.getStyle().setBgColor(0x33ccff);
                        s_list.addComponent(noData);
                    }
                    s_list.show();
                    in.close();
                }
                hcon.close();
        }catch (Exception ex){}
    }

    /**
     * Adds the same six menu commands to any form, all handled by actionPerformed. It is called
     * again after removeAllCommands in the focus callbacks, so the menu survives the swap.
     */
    private void AddMenu(Form form){
        try{
            form.addCommand(exit);
            form.addCommand(account);
            form.addCommand(rejected);
            form.addCommand(pending);
            form.addCommand(success);
            form.addCommand(refill);
        }catch(Exception ex){}
    }

    /**
     * Reads the device contact list read-only and keeps only contacts that have both a formatted
     * name and a phone number, using the first value of each. If the list lacks either field, or
     * opening it fails, an empty List is returned. The PIM list is closed in finally in every
     * case.
     */
    private List importContacts() throws PIMException {
        phonebookEntries = new List();
        phonebookEntries.setNumericKeyActions(false);
        phonebookEntries.setListCellRenderer(listCellRenderer);
        ContactList conList = null;
        PIM pim = null;
        try {
                pim = PIM.getInstance();
                conList = (ContactList) pim.openPIMList(PIM.CONTACT_LIST, PIM.READ_ONLY);
                if (conList.isSupportedField(Contact.FORMATTED_NAME) && conList.isSupportedField(Contact.TEL)){
                    Enumeration items = conList.items();
                    while (items.hasMoreElements()) {
                        Contact contact = (Contact) items.nextElement();
                        int telCount = contact.countValues(Contact.TEL);
                        int nameCount = contact.countValues(Contact.FORMATTED_NAME);
                        if ((telCount > 0) && (nameCount > 0)) {
                            String contactName = contact.getString(Contact.FORMATTED_NAME, 0);
                            String contactnum = contact.getString(Contact.TEL, 0);
                            // hash_entry is never cleared, so entries from earlier imports stay. A
                            // later contact with the same name overwrites the number.
                            hash_entry.put(contactName, contactnum);
                            phonebookEntries.addItem(contactName);
                        }
                    }
                }
        } catch (Exception ex) {}
          finally {
                  if(conList!=null){
                     conList.close();
                  }
         }
        // The MIDlet listens to the list, so pressing on an entry goes to the first branch of
        // actionPerformed.
        phonebookEntries.addActionListener(this);
        return phonebookEntries;
    }

    /**
     * While the number field has focus, only Search and the menu are offered, so the phonebook can
     * be opened to fill the field.
     */
    public void focusGained(Component cmp) {
        refill_form.removeAllCommands();
        refill_form.addCommand(search);
        AddMenu(refill_form);
        refill_form.refreshTheme();
        refill_form.show();
    }

    /**
     * When focus leaves the number field, Search is replaced by Recharge.
     */
    public void focusLost(Component cmp) {
        refill_form.removeAllCommands();
        refill_form.addCommand(recharge);
        AddMenu(refill_form);
        refill_form.refreshTheme();
        refill_form.show();
    }

    /**
     * Selects the first contact whose name starts with the typed text, ignoring case. For example,
     * typing "an" matches "Anna" before "Andrew" if Anna comes first in the list. Empty text
     * matches the first entry, and an empty list leaves the selection unchanged.
     */
    public void dataChanged(int type, int index) {
        for(int i=0;i<contactList.size();i++){
            String str = contactList.getModel().getItemAt(i).toString();
            if(str.toLowerCase().startsWith(searchname.getText().toLowerCase())){
                contactList.setSelectedIndex(i, true);
                break;
            }   
        } 
        contactlistForm.refreshTheme();
        contactlistForm.show();
    }
}
