/*
 * Shows contact numbers and email addresses stored under saralapp/settings in a Firebase Realtime
 * Database, and lets the rows open the phone dialer. onCreateView inflates the layout, builds one
 * reference per settings node, then registers a value listener on each through listen, which
 * records each reference and its listener at matching indexes of two lists. The phone listeners
 * cache the latest number in string fields that the row click handlers read at click time, while
 * the two email listeners write straight into TextViews. onDestroyView walks the paired lists to
 * detach the listeners registered for the current view.
 */
package com.belnofen.saral.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.belnofen.saral.R;
import com.belnofen.saral.activity.MainActivity;
import com.belnofen.saral.contactModel.ContactBusiness;
import com.belnofen.saral.contactModel.ContactGu;
import com.belnofen.saral.contactModel.ContactKa;
import com.belnofen.saral.contactModel.ContactMah;
import com.belnofen.saral.contactModel.ContactModelDefault;
import com.belnofen.saral.contactModel.EmailCorporate;
import com.belnofen.saral.contactModel.EmailResidential;
import com.belnofen.saral.myutils.Constants;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class ContactUsFragment extends Fragment {


  private static final String ARG_PAGE_NUMBER = "page_number";
  View view;
  TextView mobileNum, tvCorpEmail, tvCorp_new_Email;
  TableRow mh, ka, gu, business, rest, goa, mail;
  DatabaseReference db;
  /**
   * Cached phone numbers, one per settings node; each stays null until its listener receives a
   * snapshot with at least one child, and is replaced on every later update.
   */
  String contactMah;
  String contactKa;
  String contactGu;
  String contactBusiness;
  String contactDefault;
  // Firebase Instance
  private DatabaseReference firebaseDataContactMah;
  private DatabaseReference firebaseDataContactKA;
  private DatabaseReference firebaseDataContactGu;
  private DatabaseReference firebaseDataContactBusiness;
  private DatabaseReference firebaseDataContactDefault;
  private DatabaseReference firebaseDataemailCorporate;
  private DatabaseReference firebaseDataemailResidential;

  String jsonString = "";

  /**
   * Parallel lists: the reference at index i of listenedRefs owns the listener at index i of
   * valueListeners; listen appends to both together so the indexes stay aligned, and onDestroyView
   * relies on that pairing.
   */
  private final List<DatabaseReference> listenedRefs = new ArrayList<>();
  private final List<ValueEventListener> valueListeners = new ArrayList<>();

  /**
   * Stores the page number in the fragment's arguments under ARG_PAGE_NUMBER, which the framework
   * keeps when it recreates the fragment.
   */
  public static ContactUsFragment newInstance(int page) {
    ContactUsFragment newsFragment = new ContactUsFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_PAGE_NUMBER, page);
    newsFragment.setArguments(args);
    return newsFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.contact_us, container, false);
    ButterKnife.bind(this, view);

    // All seven references point at children of saralapp/settings; they must be assigned before
    // getContactsFromFireBase below, since listen registers on whatever these fields hold.
    db = Constants.getDatabase(getActivity()).getReference().child("saralapp");
    firebaseDataContactDefault = db.child("settings").child("contact_default");
    firebaseDataContactMah = db.child("settings").child("contact_mah");
    firebaseDataContactKA = db.child("settings").child("contact_ka");
    firebaseDataContactGu = db.child("settings").child("contact_gu");
    firebaseDataContactBusiness = db.child("settings").child("contact_business");
    firebaseDataemailCorporate = db.child("settings").child("email_corporate");
    firebaseDataemailResidential = db.child("settings").child("email_residential");

    mh = view.findViewById(R.id.mh_);
    ka = view.findViewById(R.id.ka_);
    gu = view.findViewById(R.id.gu_);
    business = view.findViewById(R.id.business_);
    rest = view.findViewById(R.id.rest_);
    tvCorpEmail = view.findViewById(R.id.tvCorpEmail);
    tvCorp_new_Email = view.findViewById(R.id.tvCorp_new_Email);

    // The click handlers set up after this call do not wait for data; each builds its tel: URI
    // from the cached field when the row is tapped, so a tap dials whatever number the matching
    // listener last stored.
    getContactsFromFireBase();

    mh.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String s = "tel:" + contactMah;
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        Intent rt = new Intent(Intent.ACTION_DIAL, Uri.parse(s));
        startActivity(rt);
      }
    });
    ka.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String s = "tel:" + contactKa;
        Intent rt = new Intent(Intent.ACTION_DIAL, Uri.parse(s));
        startActivity(rt);
      }
    });
    business.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String s = "tel:" + contactBusiness;
        Intent rt = new Intent(Intent.ACTION_DIAL, Uri.parse(s));
        startActivity(rt);
      }
    });
    gu.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String s = "tel:" + contactGu;
        Intent rt = new Intent(Intent.ACTION_DIAL, Uri.parse(s));
        startActivity(rt);
      }
    });
    // The rest_ row dials contactDefault, the value read from the contact_default node.
    rest.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String s = "tel:" + contactDefault;
        Intent rt = new Intent(Intent.ACTION_DIAL, Uri.parse(s));
        startActivity(rt);
      }
    });
    return view;
  }

  @Override
  public void onResume() {
    ((MainActivity) getActivity()).setTitle(getString(R.string.contact));
    super.onResume();
  }

  @Override
  public void onDestroyView() {
    // Removes each listener from the reference it was added to, pairing them by index.
    for (int i = 0; i < listenedRefs.size(); i++) {
      listenedRefs.get(i).removeEventListener(valueListeners.get(i));
    }
    // Emptying both lists keeps a later onCreateView from removing stale listeners again and keeps
    // the pair count equal to the live registrations.
    listenedRefs.clear();
    valueListeners.clear();
    super.onDestroyView();
  }

  /**
   * Registers the listener and records the pair; addValueEventListener returns the listener it was
   * given, so valueListeners holds exactly the objects to pass to removeEventListener later.
   */
  private void listen(DatabaseReference ref, ValueEventListener listener) {
    listenedRefs.add(ref);
    valueListeners.add(ref.addValueEventListener(listener));
  }

  /**
   * Registers seven listeners, one per settings node; Firebase calls each onDataChange once with
   * the current value and again after every change, on the main thread.
   */
  public void getContactsFromFireBase() {
    listen(firebaseDataContactDefault, new ValueEventListener() {
      @Override
      public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // The loop body parses the parent snapshot, not child, so the value stored is the same on
        // every pass: a node with three children is parsed three times, and a node with no
        // children leaves contactDefault unchanged.
        for (DataSnapshot child : dataSnapshot.getChildren()) {
          ContactModelDefault modelBC = dataSnapshot.getValue(ContactModelDefault.class);
          // Falls back to an empty string when getValue returns null, so the field and the log
          // call never receive null from this line.
          final String result = (modelBC != null) ? modelBC.getNumber() : "";
          contactDefault = result;
          Log.d("MainActivity : firebase", result);
        }
      }

      // Read errors are ignored, so contactDefault keeps its last value when the read is
      // cancelled.
      @Override
      public void onCancelled(@NonNull DatabaseError databaseError) {

      }
    });
    listen(firebaseDataContactMah, new ValueEventListener() {
      @Override
      public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // Same pattern as the default listener, here for contact_mah; the listeners below repeat
        // it for contact_ka, contact_gu and contact_business.
        for (DataSnapshot child : dataSnapshot.getChildren()) {
          ContactMah modelBC = dataSnapshot.getValue(ContactMah.class);
          final String result = (modelBC != null) ? modelBC.getNumber() : "";
          contactMah = result;
          Log.d("MainActivity : firebase", result);
        }
      }

      @Override
      public void onCancelled(@NonNull DatabaseError databaseError) {

      }
    });
    listen(firebaseDataContactKA, new ValueEventListener() {
      @Override
      public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        for (DataSnapshot child : dataSnapshot.getChildren()) {
          ContactKa modelBC = dataSnapshot.getValue(ContactKa.class);
          final String result = (modelBC != null) ? modelBC.getNumber() : "";
          contactKa = result;
          Log.d("MainActivity : firebase", result);
        }
      }

      @Override
      public void onCancelled(@NonNull DatabaseError databaseError) {

      }
    });
    listen(firebaseDataContactGu, new ValueEventListener() {
      @Override
      public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        for (DataSnapshot child : dataSnapshot.getChildren()) {
          ContactGu modelBC = dataSnapshot.getValue(ContactGu.class);
          final String result = (modelBC != null) ? modelBC.getNumber() : "";
          contactGu = result;
          Log.d("MainActivity : firebase", result);
        }
      }

      @Override
      public void onCancelled(@NonNull DatabaseError databaseError) {

      }
    });
    listen(firebaseDataContactBusiness, new ValueEventListener() {
      @Override
      public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        for (DataSnapshot child : dataSnapshot.getChildren()) {
          ContactBusiness modelBC = dataSnapshot.getValue(ContactBusiness.class);
          final String result = (modelBC != null) ? modelBC.getNumber() : "";
          contactBusiness = result;
          Log.d("MainActivity : firebase", result);
        }
      }

      @Override
      public void onCancelled(@NonNull DatabaseError databaseError) {

      }
    });
    // The residential email node is shown in tvCorpEmail and the corporate one in
    // tvCorp_new_Email; both listeners set the TextView directly instead of caching the text in a
    // field.
    listen(firebaseDataemailResidential, new ValueEventListener() {
      @Override
      public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        for (DataSnapshot child : dataSnapshot.getChildren()) {
          EmailResidential modelBC = dataSnapshot.getValue(EmailResidential.class);
          tvCorpEmail.setText(modelBC.getEmail());
        }
      }

      @Override
      public void onCancelled(@NonNull DatabaseError databaseError) {

      }
    });
    listen(firebaseDataemailCorporate, new ValueEventListener() {
      @Override
      public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        for (DataSnapshot child : dataSnapshot.getChildren()) {
          EmailCorporate modelBC = dataSnapshot.getValue(EmailCorporate.class);
          tvCorp_new_Email.setText(modelBC.getEmail());
          Log.d("MainActivity : firebase", modelBC.getEmail());
        }
      }

      @Override
      public void onCancelled(@NonNull DatabaseError databaseError) {

      }
    });
  }

}
