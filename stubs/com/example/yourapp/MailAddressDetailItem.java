package com.example.yourapp;

public class MailAddressDetailItem {}
