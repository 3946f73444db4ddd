/*
 * Turns Android layout resource ids and root-view tags into binding objects for 46 data-bound
 * layouts. A static table maps each R.layout id to a local number from 1 to 46. getDataBinder
 * switches on that number, checks that the root view's tag equals that layout's "layout/<name>_0"
 * string, and constructs the matching BindingImpl. getLayoutId goes the other way, from tag string
 * to R.layout id, through a separate map, and convertBrIdToString turns variable ids into names.
 * All tables are filled once during static initialization and only read afterwards, so adding a
 * layout means editing the constants, the id table, the switch and the tag map together.
 */
package com.sellavio.sceneGuide;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sellavio.sceneGuide.databinding.ActivityAddModuleBindingImpl;
import com.sellavio.sceneGuide.databinding.ActivityManagerBindingImpl;
import com.sellavio.sceneGuide.databinding.ActivityManagerchooseBindingImpl;
import com.sellavio.sceneGuide.databinding.ActivityProductChangedMessageBindingImpl;
import com.sellavio.sceneGuide.databinding.ActivityProductClassifySortBindingImpl;
import com.sellavio.sceneGuide.databinding.ActivityProductModuleBindingImpl;
import com.sellavio.sceneGuide.databinding.ActivitySchemeModuleBindingImpl;
import com.sellavio.sceneGuide.databinding.ActivityStoreInfoBindingImpl;
import com.sellavio.sceneGuide.databinding.ActivityStoreNavigationBindingImpl;
import com.sellavio.sceneGuide.databinding.ActivityStoreNavigationSettringBindingImpl;
import com.sellavio.sceneGuide.databinding.ActivitydemoBindingImpl;
import com.sellavio.sceneGuide.databinding.CustomermoduleEightthBindingImpl;
import com.sellavio.sceneGuide.databinding.CustomermoduleEleventhBindingImpl;
import com.sellavio.sceneGuide.databinding.CustomermoduleFifthBindingImpl;
import com.sellavio.sceneGuide.databinding.CustomermoduleFirstBindingImpl;
import com.sellavio.sceneGuide.databinding.CustomermoduleFourthBindingImpl;
import com.sellavio.sceneGuide.databinding.CustomermoduleFourtheenthBindingImpl;
import com.sellavio.sceneGuide.databinding.CustomermoduleIncludeBindingImpl;
import com.sellavio.sceneGuide.databinding.CustomermoduleNinethBindingImpl;
import com.sellavio.sceneGuide.databinding.CustomermoduleSecondBindingImpl;
import com.sellavio.sceneGuide.databinding.CustomermoduleSeventhBindingImpl;
import com.sellavio.sceneGuide.databinding.CustomermoduleSixthBindingImpl;
import com.sellavio.sceneGuide.databinding.CustomermoduleTenthBindingImpl;
import com.sellavio.sceneGuide.databinding.CustomermoduleThirdBindingImpl;
import com.sellavio.sceneGuide.databinding.CustomermoduleThirteenthBindingImpl;
import com.sellavio.sceneGuide.databinding.CustomermoduleTwelvethBindingImpl;
import com.sellavio.sceneGuide.databinding.FragmentProductAppendBindingImpl;
import com.sellavio.sceneGuide.databinding.FragmentProductClassifysortBindingImpl;
import com.sellavio.sceneGuide.databinding.FragmentSchemeAppendBindingImpl;
import com.sellavio.sceneGuide.databinding.FragmentSchemeClassifysortBindingImpl;
import com.sellavio.sceneGuide.databinding.ItemIwdoubleBindingImpl;
import com.sellavio.sceneGuide.databinding.ItemIwsingleBindingImpl;
import com.sellavio.sceneGuide.databinding.ItemIwslideBindingImpl;
import com.sellavio.sceneGuide.databinding.ItemManagerBindingImpl;
import com.sellavio.sceneGuide.databinding.ItemManagerchooseBindingImpl;
import com.sellavio.sceneGuide.databinding.ItemMarkcornerBindingImpl;
import com.sellavio.sceneGuide.databinding.ItemProductappendBindingImpl;
import com.sellavio.sceneGuide.databinding.ItemPwdoubleBindingImpl;
import com.sellavio.sceneGuide.databinding.ItemPwsingleBindingImpl;
import com.sellavio.sceneGuide.databinding.ItemPwslideBindingImpl;
import com.sellavio.sceneGuide.databinding.ItemSchemeappendBindingImpl;
import com.sellavio.sceneGuide.databinding.ItemStorenavigationBindingImpl;
import com.sellavio.sceneGuide.databinding.ItemWwdoubleBindingImpl;
import com.sellavio.sceneGuide.databinding.ItemWwsingleBindingImpl;
import com.sellavio.sceneGuide.databinding.ItemWwslideBindingImpl;
import com.sellavio.sceneGuide.databinding.ItemWwthreeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the data binding library's DataBinderMapper that overrides its lookup methods. It
 * also reports the library's own baseAdapters mapper through collectDependencies, so that mapper
 * is consulted alongside this one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 and run without gaps to 46. Zero stays unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads anything not above 0
   * as "not one of these layouts". Each value must be unique, or two switch cases would collide
   * and the class would not compile.
   */
  private static final int LAYOUT_ACTIVITYADDMODULE = 1;

  private static final int LAYOUT_ACTIVITYMANAGER = 2;

  private static final int LAYOUT_ACTIVITYMANAGERCHOOSE = 3;

  private static final int LAYOUT_ACTIVITYPRODUCTCHANGEDMESSAGE = 4;

  private static final int LAYOUT_ACTIVITYPRODUCTCLASSIFYSORT = 5;

  private static final int LAYOUT_ACTIVITYPRODUCTMODULE = 6;

  private static final int LAYOUT_ACTIVITYSCHEMEMODULE = 7;

  private static final int LAYOUT_ACTIVITYSTOREINFO = 8;

  private static final int LAYOUT_ACTIVITYSTORENAVIGATION = 9;

  private static final int LAYOUT_ACTIVITYSTORENAVIGATIONSETTRING = 10;

  /**
   * The layout named activitydemo has no underscore, so its constant, its tag
   * "layout/activitydemo_0" and its map key all follow that exact spelling, and the switch and tag
   * map must keep matching it.
   */
  private static final int LAYOUT_ACTIVITYDEMO = 11;

  private static final int LAYOUT_CUSTOMERMODULEEIGHTTH = 12;

  private static final int LAYOUT_CUSTOMERMODULEELEVENTH = 13;

  private static final int LAYOUT_CUSTOMERMODULEFIFTH = 14;

  private static final int LAYOUT_CUSTOMERMODULEFIRST = 15;

  private static final int LAYOUT_CUSTOMERMODULEFOURTH = 16;

  private static final int LAYOUT_CUSTOMERMODULEFOURTHEENTH = 17;

  private static final int LAYOUT_CUSTOMERMODULEINCLUDE = 18;

  private static final int LAYOUT_CUSTOMERMODULENINETH = 19;

  private static final int LAYOUT_CUSTOMERMODULESECOND = 20;

  private static final int LAYOUT_CUSTOMERMODULESEVENTH = 21;

  private static final int LAYOUT_CUSTOMERMODULESIXTH = 22;

  private static final int LAYOUT_CUSTOMERMODULETENTH = 23;

  private static final int LAYOUT_CUSTOMERMODULETHIRD = 24;

  private static final int LAYOUT_CUSTOMERMODULETHIRTEENTH = 25;

  private static final int LAYOUT_CUSTOMERMODULETWELVETH = 26;

  private static final int LAYOUT_FRAGMENTPRODUCTAPPEND = 27;

  private static final int LAYOUT_FRAGMENTPRODUCTCLASSIFYSORT = 28;

  private static final int LAYOUT_FRAGMENTSCHEMEAPPEND = 29;

  private static final int LAYOUT_FRAGMENTSCHEMECLASSIFYSORT = 30;

  private static final int LAYOUT_ITEMIWDOUBLE = 31;

  private static final int LAYOUT_ITEMIWSINGLE = 32;

  private static final int LAYOUT_ITEMIWSLIDE = 33;

  private static final int LAYOUT_ITEMMANAGER = 34;

  private static final int LAYOUT_ITEMMANAGERCHOOSE = 35;

  private static final int LAYOUT_ITEMMARKCORNER = 36;

  private static final int LAYOUT_ITEMPRODUCTAPPEND = 37;

  private static final int LAYOUT_ITEMPWDOUBLE = 38;

  private static final int LAYOUT_ITEMPWSINGLE = 39;

  private static final int LAYOUT_ITEMPWSLIDE = 40;

  private static final int LAYOUT_ITEMSCHEMEAPPEND = 41;

  private static final int LAYOUT_ITEMSTORENAVIGATION = 42;

  private static final int LAYOUT_ITEMWWDOUBLE = 43;

  private static final int LAYOUT_ITEMWWSINGLE = 44;

  private static final int LAYOUT_ITEMWWSLIDE = 45;

  /**
   * As the highest number, this value equals the count of layouts, which is also the initial
   * capacity given to INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_ITEMWWTHREE = 46;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above. SparseIntArray keeps its
   * keys sorted and finds them by binary search, so each lookup in getDataBinder costs about six
   * comparisons over 46 keys. The capacity of 46 matches the number of put calls below, so the
   * backing arrays need not grow while the static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(46);

  static {
    // Each layout resource id is paired with its own constant. If a line is left out here,
    // getDataBinder returns null for that layout even though the switch still has a case for it,
    // because the lookup yields 0 and the switch is never reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_module, LAYOUT_ACTIVITYADDMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manager, LAYOUT_ACTIVITYMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_managerchoose, LAYOUT_ACTIVITYMANAGERCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_changed_message, LAYOUT_ACTIVITYPRODUCTCHANGEDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_classify_sort, LAYOUT_ACTIVITYPRODUCTCLASSIFYSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_module, LAYOUT_ACTIVITYPRODUCTMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scheme_module, LAYOUT_ACTIVITYSCHEMEMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_info, LAYOUT_ACTIVITYSTOREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_navigation, LAYOUT_ACTIVITYSTORENAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_navigation_settring, LAYOUT_ACTIVITYSTORENAVIGATIONSETTRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activitydemo, LAYOUT_ACTIVITYDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customermodule_eightth, LAYOUT_CUSTOMERMODULEEIGHTTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customermodule_eleventh, LAYOUT_CUSTOMERMODULEELEVENTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customermodule_fifth, LAYOUT_CUSTOMERMODULEFIFTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customermodule_first, LAYOUT_CUSTOMERMODULEFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customermodule_fourth, LAYOUT_CUSTOMERMODULEFOURTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customermodule_fourtheenth, LAYOUT_CUSTOMERMODULEFOURTHEENTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customermodule_include, LAYOUT_CUSTOMERMODULEINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customermodule_nineth, LAYOUT_CUSTOMERMODULENINETH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customermodule_second, LAYOUT_CUSTOMERMODULESECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customermodule_seventh, LAYOUT_CUSTOMERMODULESEVENTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customermodule_sixth, LAYOUT_CUSTOMERMODULESIXTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customermodule_tenth, LAYOUT_CUSTOMERMODULETENTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customermodule_third, LAYOUT_CUSTOMERMODULETHIRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customermodule_thirteenth, LAYOUT_CUSTOMERMODULETHIRTEENTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customermodule_twelveth, LAYOUT_CUSTOMERMODULETWELVETH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_append, LAYOUT_FRAGMENTPRODUCTAPPEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_classifysort, LAYOUT_FRAGMENTPRODUCTCLASSIFYSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scheme_append, LAYOUT_FRAGMENTSCHEMEAPPEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scheme_classifysort, LAYOUT_FRAGMENTSCHEMECLASSIFYSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_iwdouble, LAYOUT_ITEMIWDOUBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_iwsingle, LAYOUT_ITEMIWSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_iwslide, LAYOUT_ITEMIWSLIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_manager, LAYOUT_ITEMMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_managerchoose, LAYOUT_ITEMMANAGERCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_markcorner, LAYOUT_ITEMMARKCORNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_productappend, LAYOUT_ITEMPRODUCTAPPEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pwdouble, LAYOUT_ITEMPWDOUBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pwsingle, LAYOUT_ITEMPWSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pwslide, LAYOUT_ITEMPWSLIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_schemeappend, LAYOUT_ITEMSCHEMEAPPEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_storenavigation, LAYOUT_ITEMSTORENAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wwdouble, LAYOUT_ITEMWWDOUBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wwsingle, LAYOUT_ITEMWWSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wwslide, LAYOUT_ITEMWWSLIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wwthree, LAYOUT_ITEMWWTHREE);
  }

  /**
   * Builds the binding for a layout with a single root view. The resource id is first narrowed to
   * its local number, then the view's tag is checked against the one tag string that layout
   * accepts, and only a match constructs the binding. For example, R.layout.item_manager gives 34,
   * the tag must be "layout/item_manager_0", and the result is a new ItemManagerBindingImpl that
   * receives component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 from the sparse array. That skips the whole block and ends at
    // the null return at the bottom, without reading the view's tag at all.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these 46, so views of other
      // layouts are never required to carry a tag.
      final Object tag = view.getTag();
      // A known layout whose root has no tag is a hard failure rather than a null result. The
      // caller gets a RuntimeException instead of a missing binding that could be mistaken for an
      // unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each local number from 1 to 46 has its own case, and every case either returns or throws.
      // So a number found in the lookup never falls out of the switch into the null return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDMODULE: {
          // The literal is the receiver of equals, so the comparison works for any tag object. A
          // non-String tag, or a String with another suffix such as
          // "layout/activity_add_module_1", fails the check and goes to the throw.
          if ("layout/activity_add_module_0".equals(tag)) {
            return new ActivityAddModuleBindingImpl(component, view);
          }
          // The tag on the view does not belong to this layout. The message includes the received
          // tag through string concatenation, so a non-String tag appears as its toString result.
          throw new IllegalArgumentException("The tag for activity_add_module is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGER: {
          if ("layout/activity_manager_0".equals(tag)) {
            return new ActivityManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGERCHOOSE: {
          if ("layout/activity_managerchoose_0".equals(tag)) {
            return new ActivityManagerchooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_managerchoose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTCHANGEDMESSAGE: {
          if ("layout/activity_product_changed_message_0".equals(tag)) {
            return new ActivityProductChangedMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_changed_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTCLASSIFYSORT: {
          if ("layout/activity_product_classify_sort_0".equals(tag)) {
            return new ActivityProductClassifySortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_classify_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTMODULE: {
          if ("layout/activity_product_module_0".equals(tag)) {
            return new ActivityProductModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_module is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHEMEMODULE: {
          if ("layout/activity_scheme_module_0".equals(tag)) {
            return new ActivitySchemeModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scheme_module is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTOREINFO: {
          if ("layout/activity_store_info_0".equals(tag)) {
            return new ActivityStoreInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTORENAVIGATION: {
          if ("layout/activity_store_navigation_0".equals(tag)) {
            return new ActivityStoreNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_navigation is invalid. Received: " + tag);
        }
        // The tag literal and the class name must match the layout name character for character,
        // including its spelling "settring"; otherwise a view tagged for this layout would throw
        // here.
        case  LAYOUT_ACTIVITYSTORENAVIGATIONSETTRING: {
          if ("layout/activity_store_navigation_settring_0".equals(tag)) {
            return new ActivityStoreNavigationSettringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_navigation_settring is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEMO: {
          if ("layout/activitydemo_0".equals(tag)) {
            return new ActivitydemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activitydemo is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERMODULEEIGHTTH: {
          if ("layout/customermodule_eightth_0".equals(tag)) {
            return new CustomermoduleEightthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customermodule_eightth is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERMODULEELEVENTH: {
          if ("layout/customermodule_eleventh_0".equals(tag)) {
            return new CustomermoduleEleventhBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customermodule_eleventh is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERMODULEFIFTH: {
          if ("layout/customermodule_fifth_0".equals(tag)) {
            return new CustomermoduleFifthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customermodule_fifth is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERMODULEFIRST: {
          if ("layout/customermodule_first_0".equals(tag)) {
            return new CustomermoduleFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customermodule_first is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERMODULEFOURTH: {
          if ("layout/customermodule_fourth_0".equals(tag)) {
            return new CustomermoduleFourthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customermodule_fourth is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERMODULEFOURTHEENTH: {
          if ("layout/customermodule_fourtheenth_0".equals(tag)) {
            return new CustomermoduleFourtheenthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customermodule_fourtheenth is invalid. Received: " + tag);
        }
        // This layout is handled exactly like the others: its single-view root must carry its own
        // "_0" tag before the binding is built.
        case  LAYOUT_CUSTOMERMODULEINCLUDE: {
          if ("layout/customermodule_include_0".equals(tag)) {
            return new CustomermoduleIncludeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customermodule_include is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERMODULENINETH: {
          if ("layout/customermodule_nineth_0".equals(tag)) {
            return new CustomermoduleNinethBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customermodule_nineth is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERMODULESECOND: {
          if ("layout/customermodule_second_0".equals(tag)) {
            return new CustomermoduleSecondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customermodule_second is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERMODULESEVENTH: {
          if ("layout/customermodule_seventh_0".equals(tag)) {
            return new CustomermoduleSeventhBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customermodule_seventh is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERMODULESIXTH: {
          if ("layout/customermodule_sixth_0".equals(tag)) {
            return new CustomermoduleSixthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customermodule_sixth is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERMODULETENTH: {
          if ("layout/customermodule_tenth_0".equals(tag)) {
            return new CustomermoduleTenthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customermodule_tenth is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERMODULETHIRD: {
          if ("layout/customermodule_third_0".equals(tag)) {
            return new CustomermoduleThirdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customermodule_third is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERMODULETHIRTEENTH: {
          if ("layout/customermodule_thirteenth_0".equals(tag)) {
            return new CustomermoduleThirteenthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customermodule_thirteenth is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERMODULETWELVETH: {
          if ("layout/customermodule_twelveth_0".equals(tag)) {
            return new CustomermoduleTwelvethBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customermodule_twelveth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTAPPEND: {
          if ("layout/fragment_product_append_0".equals(tag)) {
            return new FragmentProductAppendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_append is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTCLASSIFYSORT: {
          if ("layout/fragment_product_classifysort_0".equals(tag)) {
            return new FragmentProductClassifysortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_classifysort is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEMEAPPEND: {
          if ("layout/fragment_scheme_append_0".equals(tag)) {
            return new FragmentSchemeAppendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scheme_append is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEMECLASSIFYSORT: {
          if ("layout/fragment_scheme_classifysort_0".equals(tag)) {
            return new FragmentSchemeClassifysortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scheme_classifysort is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIWDOUBLE: {
          if ("layout/item_iwdouble_0".equals(tag)) {
            return new ItemIwdoubleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_iwdouble is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIWSINGLE: {
          if ("layout/item_iwsingle_0".equals(tag)) {
            return new ItemIwsingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_iwsingle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIWSLIDE: {
          if ("layout/item_iwslide_0".equals(tag)) {
            return new ItemIwslideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_iwslide is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMANAGER: {
          if ("layout/item_manager_0".equals(tag)) {
            return new ItemManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMANAGERCHOOSE: {
          if ("layout/item_managerchoose_0".equals(tag)) {
            return new ItemManagerchooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_managerchoose is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKCORNER: {
          if ("layout/item_markcorner_0".equals(tag)) {
            return new ItemMarkcornerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_markcorner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTAPPEND: {
          if ("layout/item_productappend_0".equals(tag)) {
            return new ItemProductappendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_productappend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPWDOUBLE: {
          if ("layout/item_pwdouble_0".equals(tag)) {
            return new ItemPwdoubleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pwdouble is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPWSINGLE: {
          if ("layout/item_pwsingle_0".equals(tag)) {
            return new ItemPwsingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pwsingle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPWSLIDE: {
          if ("layout/item_pwslide_0".equals(tag)) {
            return new ItemPwslideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pwslide is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHEMEAPPEND: {
          if ("layout/item_schemeappend_0".equals(tag)) {
            return new ItemSchemeappendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_schemeappend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORENAVIGATION: {
          if ("layout/item_storenavigation_0".equals(tag)) {
            return new ItemStorenavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_storenavigation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWWDOUBLE: {
          if ("layout/item_wwdouble_0".equals(tag)) {
            return new ItemWwdoubleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wwdouble is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWWSINGLE: {
          if ("layout/item_wwsingle_0".equals(tag)) {
            return new ItemWwsingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wwsingle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWWSLIDE: {
          if ("layout/item_wwslide_0".equals(tag)) {
            return new ItemWwslideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wwslide is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWWTHREE: {
          if ("layout/item_wwthree_0".equals(tag)) {
            return new ItemWwthreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wwthree is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, since every known id either
    // returns a binding or throws in the switch above.
    return null;
  }

  /**
   * Variant for a root given as an array of views. It has no switch and constructs no binding, so
   * once its checks pass it returns null for every input, known or unknown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same sparse table as the single-view form, with 0 again meaning the layout is not
    // one of the 46.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for a known layout. A null tag there throws
      // the same RuntimeException as the single-view form, and any other tag value is accepted
      // without comparison.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null.
    return null;
  }

  /**
   * Turns a root tag string back into its layout resource id through InnerLayoutIdLookup. For
   * example, "layout/item_wwthree_0" gives R.layout.item_wwthree, while an unlisted string such as
   * "layout/item_wwthree_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns the same 0 that a failed lookup would, but without touching InnerLayoutIdLookup, so
    // a null tag does not trigger that class's initialization.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that nested class's static block under the
    // JVM's class initialization rules. The 46-entry map is built on the first call here and
    // reused on every call after.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when it is not null; assigning a missing entry straight to the
    // int return type would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup. Id 0 gives "_all", id 1 gives
   * "viewModel", and any other id gives null, because SparseArray.get returns null for a missing
   * key. The result is passed on as is, with no default.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, holding one new instance of the data binding library's
   * baseAdapters mapper. The list capacity of 1 matches that single entry, so nothing is shared
   * between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of binding variable ids in its own nested class, so the table is filled only
   * when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 equals the two entries put below; ids are small ints, so a SparseArray avoids
     * boxing them as a HashMap would.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is the "_all" entry and id 1 is "viewModel", the only named variable in this mapper;
      // both are read back unchanged by convertBrIdToString.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Reverse index from tag string to layout resource id, filled on first use by getLayoutId. Its
   * keys must be the same strings that the switch in getDataBinder compares against, or a tag
   * accepted there would map to 0 here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 46 rounds up to a table of 64 buckets with a resize threshold of 48
     * at HashMap's default load factor of 0.75, so the 46 entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(46);

    static {
      // Every key is "layout/" plus the layout name plus "_0", the pattern each case in
      // getDataBinder checks. The 46 entries here pair with the 46 in INTERNAL_LAYOUT_ID_LOOKUP,
      // one per layout resource.
      sKeys.put("layout/activity_add_module_0", R.layout.activity_add_module);
      sKeys.put("layout/activity_manager_0", R.layout.activity_manager);
      sKeys.put("layout/activity_managerchoose_0", R.layout.activity_managerchoose);
      sKeys.put("layout/activity_product_changed_message_0", R.layout.activity_product_changed_message);
      sKeys.put("layout/activity_product_classify_sort_0", R.layout.activity_product_classify_sort);
      sKeys.put("layout/activity_product_module_0", R.layout.activity_product_module);
      sKeys.put("layout/activity_scheme_module_0", R.layout.activity_scheme_module);
      sKeys.put("layout/activity_store_info_0", R.layout.activity_store_info);
      sKeys.put("layout/activity_store_navigation_0", R.layout.activity_store_navigation);
      sKeys.put("layout/activity_store_navigation_settring_0", R.layout.activity_store_navigation_settring);
      sKeys.put("layout/activitydemo_0", R.layout.activitydemo);
      sKeys.put("layout/customermodule_eightth_0", R.layout.customermodule_eightth);
      sKeys.put("layout/customermodule_eleventh_0", R.layout.customermodule_eleventh);
      sKeys.put("layout/customermodule_fifth_0", R.layout.customermodule_fifth);
      sKeys.put("layout/customermodule_first_0", R.layout.customermodule_first);
      sKeys.put("layout/customermodule_fourth_0", R.layout.customermodule_fourth);
      sKeys.put("layout/customermodule_fourtheenth_0", R.layout.customermodule_fourtheenth);
      sKeys.put("layout/customermodule_include_0", R.layout.customermodule_include);
      sKeys.put("layout/customermodule_nineth_0", R.layout.customermodule_nineth);
      sKeys.put("layout/customermodule_second_0", R.layout.customermodule_second);
      sKeys.put("layout/customermodule_seventh_0", R.layout.customermodule_seventh);
      sKeys.put("layout/customermodule_sixth_0", R.layout.customermodule_sixth);
      sKeys.put("layout/customermodule_tenth_0", R.layout.customermodule_tenth);
      sKeys.put("layout/customermodule_third_0", R.layout.customermodule_third);
      sKeys.put("layout/customermodule_thirteenth_0", R.layout.customermodule_thirteenth);
      sKeys.put("layout/customermodule_twelveth_0", R.layout.customermodule_twelveth);
      sKeys.put("layout/fragment_product_append_0", R.layout.fragment_product_append);
      sKeys.put("layout/fragment_product_classifysort_0", R.layout.fragment_product_classifysort);
      sKeys.put("layout/fragment_scheme_append_0", R.layout.fragment_scheme_append);
      sKeys.put("layout/fragment_scheme_classifysort_0", R.layout.fragment_scheme_classifysort);
      sKeys.put("layout/item_iwdouble_0", R.layout.item_iwdouble);
      sKeys.put("layout/item_iwsingle_0", R.layout.item_iwsingle);
      sKeys.put("layout/item_iwslide_0", R.layout.item_iwslide);
      sKeys.put("layout/item_manager_0", R.layout.item_manager);
      sKeys.put("layout/item_managerchoose_0", R.layout.item_managerchoose);
      sKeys.put("layout/item_markcorner_0", R.layout.item_markcorner);
      sKeys.put("layout/item_productappend_0", R.layout.item_productappend);
      sKeys.put("layout/item_pwdouble_0", R.layout.item_pwdouble);
      sKeys.put("layout/item_pwsingle_0", R.layout.item_pwsingle);
      sKeys.put("layout/item_pwslide_0", R.layout.item_pwslide);
      sKeys.put("layout/item_schemeappend_0", R.layout.item_schemeappend);
      sKeys.put("layout/item_storenavigation_0", R.layout.item_storenavigation);
      sKeys.put("layout/item_wwdouble_0", R.layout.item_wwdouble);
      sKeys.put("layout/item_wwsingle_0", R.layout.item_wwsingle);
      sKeys.put("layout/item_wwslide_0", R.layout.item_wwslide);
      sKeys.put("layout/item_wwthree_0", R.layout.item_wwthree);
    }
  }
}
